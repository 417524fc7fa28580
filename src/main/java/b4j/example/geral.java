/*
 * Holds one static sub that sets nothing up and only returns an empty string.
 */
package b4j.example;

public class geral {
public static String  _process_globals() throws Exception{
return "";
}
}
