package jp.obveren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyAppTest
{
    @Test
    public void doublesEachOverload() {
        assertEquals("abcabc", new MyApp().doubl1("abc"));
        assertEquals(Double.valueOf(5.0), new MyApp().doubl1(2.5));
        assertEquals("abab", new MyApp().doubl2("ab"));
        assertEquals(Double.valueOf(5.0), new MyApp().doubl2(2.5));
    }
}
