/*
 * Stand-in for zhy okhttputils' GetBuilder under its obfuscated name (the library is not served).
 */
package b.b.a.a.b;

public class b_2 extends a {
}
