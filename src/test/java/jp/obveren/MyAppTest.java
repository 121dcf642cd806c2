/*
 * Tests MyApp as a deployed service and through direct calls. The service is started once, before
 * any test, and all tests share it. Most tests send HTTP GET requests to a fixed localhost service
 * URL and read each reply as UTF-8 text. The tests check the WSDL listing, hypotenuse, and the
 * doubling overloads. They also check that changeval stores its argument in a Clojure var.
 */
package jp.obveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clojure.lang.IDeref;
import clojure.lang.RT;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;

public class MyAppTest
{
    private static final String SERVICE = "http://localhost:6060/axis2/services/MyApp";

    @BeforeClass
    public static void start() throws Exception {
        // This runs once for the whole class, so every test uses the same deployed service.
        Main.main(new String[0]);
    }

    /**
     * Appends path to the service URL without encoding it, so callers pass ready-made query
     * strings. Try-with-resources closes the stream.
     */
    private static String get(final String path) throws Exception {
        try (InputStream in = new URL(SERVICE + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void servesTheWsdl() throws Exception {
        final String wsdl = get("?wsdl");
        assertTrue(wsdl.contains("<wsdl:operation name=\"hypotenuse\">"));
        assertTrue(wsdl.contains("<wsdl:operation name=\"changeval\">"));
    }

    @Test
    public void hypotenuse() throws Exception {
        // A 3-4-5 right triangle gives sqrt(9 + 16) = 5, which is returned as a double.
        assertTrue(get("/hypotenuse?p0=3&p1=4").contains("<return>5.0</return>"));
    }

    // Axis2 serves one overload of each name, and which one depends on the JVM's method order:
    // 2.5 is a valid String and Double, doubled as "2.52.5" or 5.0.
    @Test
    public void doublesOverSoap() throws Exception {
        assertTrue(get("/doubl1?p0=2.5").matches(".*<return>(2\\.52\\.5|5\\.0)</return>.*"));
        assertTrue(get("/doubl2?p0=2.5").matches(".*<return>(2\\.52\\.5|5\\.0)</return>.*"));
    }

    @Test
    public void doublesEachOverload() {
        assertEquals("abcabc", new MyApp().doubl1("abc"));
        // The Double overload doubles the number (2.5 becomes 5.0), while the String overload
        // repeats the text.
        assertEquals(Double.valueOf(5.0), new MyApp().doubl1(2.5));
        assertEquals("abab", new MyApp().doubl2("ab"));
        assertEquals(Double.valueOf(5.0), new MyApp().doubl2(2.5));
    }

    @Test
    public void changevalKeepsTheValue() throws Exception {
        get("/changeval?p0=piyo");
        // The var holds a derefable reference, so it is dereferenced twice: first for the var and
        // then for the reference inside it.
        assertEquals("piyo", ((IDeref)RT.var("clj-soap.test.core", "value").deref()).deref());
    }
}
