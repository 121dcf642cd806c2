/*
 * Each method of this Java class passes the instance and its arguments to a Clojure function held
 * in a private Var of the clj-soap.test.core namespace. The static block loads that namespace when
 * the class initializes, which binds the Vars before any method can run. Each forwarding method
 * reads its Var at call time. When the Var is unbound or nil, Object's methods fall back to the
 * superclass and the others throw UnsupportedOperationException. Overloads try a type-suffixed Var
 * before the shared one.
 */
package jp.obveren;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class MyApp
{
    /**
     * internPrivate creates the Var if the namespace has not defined it yet, so a field can hold a
     * Var that exists but stays unbound.
     */
    private final static Var doubl2Var = Var.internPrivate("clj-soap.test.core", "prefix392doubl2");
    private final static Var doubl1Var = Var.internPrivate("clj-soap.test.core", "prefix392doubl1");
    private final static Var hypotenuseVar = Var.internPrivate("clj-soap.test.core", "prefix392hypotenuse");
    private final static Var changevalVar = Var.internPrivate("clj-soap.test.core", "prefix392changeval");
    private final static Var equalsVar = Var.internPrivate("clj-soap.test.core", "prefix392equals");
    private final static Var toStringVar = Var.internPrivate("clj-soap.test.core", "prefix392toString");
    private final static Var hashCodeVar = Var.internPrivate("clj-soap.test.core", "prefix392hashCode");
    private final static Var cloneVar = Var.internPrivate("clj-soap.test.core", "prefix392clone");
    private final static Var doubl2DoubleVar = Var.internPrivate("clj-soap.test.core", "prefix392doubl2-Double");
    private final static Var doubl2StringVar = Var.internPrivate("clj-soap.test.core", "prefix392doubl2-String");
    private final static Var doubl1StringVar = Var.internPrivate("clj-soap.test.core", "prefix392doubl1-String");
    private final static Var doubl1DoubleVar = Var.internPrivate("clj-soap.test.core", "prefix392doubl1-Double");
    
    static {
        // Static initializers run in textual order, so the Var fields are already set when loading
        // defines the functions behind them.
        RT.var("clojure.core", "load").invoke("/clj_soap/test/core");
    }
    
    public Object clone() {
        try {
            final Var v = MyApp.cloneVar;
            // An unbound Var and a Var bound to nil both yield null, and either case selects
            // Object's clone.
            final Object o = v.isBound() ? v.get() : null;
            if (o == null) {
                return super.clone();
            }
            return ((IFn)o).invoke(this);
        } catch (Throwable t) {
            // Any throwable, including CloneNotSupportedException from super.clone, passes out
            // unwrapped even though clone declares no checked exception.
            throw rethrow(t);
        }
    }
    
    public int hashCode() {
        final Var v = MyApp.hashCodeVar;
        final Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            return super.hashCode();
        }
        // The function must return a Number, and intValue keeps only the low 32 bits, so a Long of
        // 2^32+5 gives 5.
        return ((Number)((IFn)o).invoke(this)).intValue();
    }
    
    public String toString() {
        final Var v = MyApp.toStringVar;
        final Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            return super.toString();
        }
        // A result that is not a String fails here with ClassCastException.
        return (String)((IFn)o).invoke(this);
    }
    
    public boolean equals(final Object p0) {
        final Var v = MyApp.equalsVar;
        final Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            return super.equals(p0);
        }
        // The cast unboxes a Boolean, so a nil result throws NullPointerException.
        return (boolean)((IFn)o).invoke(this, p0);
    }
    
    public void changeval(final String p0) {
        final Var v = MyApp.changevalVar;
        final Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            // Unlike Object's methods, this one has no fallback when the function is missing.
            throw new UnsupportedOperationException("changeval (clj-soap.test.core/prefix392changeval not defined?)");
        }
        ((IFn)o).invoke(this, p0);
    }
    
    public Double hypotenuse(final Double p0, final Double p1) {
        final Var v = MyApp.hypotenuseVar;
        final Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            throw new UnsupportedOperationException("hypotenuse (clj-soap.test.core/prefix392hypotenuse not defined?)");
        }
        return (Double)((IFn)o).invoke(this, p0, p1);
    }
    
    public String doubl1(final String p0) {
        // A separate Var per parameter type lets each overload have its own function, and the
        // shared doubl1 Var backs both overloads when neither typed Var is bound. For example,
        // doubl1("ab") calls the -String function if it is bound and the shared one otherwise.
        Var v = MyApp.doubl1StringVar;
        Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            v = (Var)MyApp.doubl1Var;
            o = (v.isBound() ? v.get() : null);
            if (o == null) {
                throw new UnsupportedOperationException("doubl1 (clj-soap.test.core/prefix392doubl1 not defined?)");
            }
        }
        return (String)((IFn)o).invoke(this, p0);
    }
    
    public Double doubl1(final Double p0) {
        // This follows the same lookup order as the String overload, trying the -Double Var first.
        Var v = MyApp.doubl1DoubleVar;
        Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            v = (Var)MyApp.doubl1Var;
            o = (v.isBound() ? v.get() : null);
            if (o == null) {
                throw new UnsupportedOperationException("doubl1 (clj-soap.test.core/prefix392doubl1 not defined?)");
            }
        }
        return (Double)((IFn)o).invoke(this, p0);
    }
    
    public Double doubl2(final Double p0) {
        Var v = MyApp.doubl2DoubleVar;
        Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            v = (Var)MyApp.doubl2Var;
            o = (v.isBound() ? v.get() : null);
            if (o == null) {
                throw new UnsupportedOperationException("doubl2 (clj-soap.test.core/prefix392doubl2 not defined?)");
            }
        }
        return (Double)((IFn)o).invoke(this, p0);
    }
    
    public String doubl2(final String p0) {
        // doubl2 pairs its typed Vars with the shared one in the same way.
        Var v = MyApp.doubl2StringVar;
        Object o = v.isBound() ? v.get() : null;
        if (o == null) {
            v = (Var)MyApp.doubl2Var;
            o = (v.isBound() ? v.get() : null);
            if (o == null) {
                throw new UnsupportedOperationException("doubl2 (clj-soap.test.core/prefix392doubl2 not defined?)");
            }
        }
        return (String)((IFn)o).invoke(this, p0);
    }
    
    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is erased and checks nothing, so t is thrown with its own runtime type
        // while callers see an unchecked throw.
        throw (T)t;
    }
}
