(ns clj-soap.test.core)

(def value (ref false))

(defn prefix392changeval [this s]
  (dosync (ref-set value s)))

(defn prefix392hypotenuse [this x y]
  (Math/sqrt (+ (* x x) (* y y))))

(defn prefix392doubl1 [this x]
  (if (string? x) (str x x) (+ x x)))

(def prefix392doubl2 prefix392doubl1)
