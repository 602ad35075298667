package app;

/** The engine's debug log: a line on standard output. */
public class PrintLog {
    public static void print(String message) {
        System.out.println(message);
    }
}
