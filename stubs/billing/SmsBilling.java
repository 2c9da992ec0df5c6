/*
 * Stand-in for the operator's SMS billing service, which cannot be had here. It sends nothing and
 * always answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
package billing;

public class SmsBilling {
    private static boolean paid = false;

    /** Sends one purchase message; true when it was paid. */
    public static boolean send(String text) {
        return paid;
    }

    /** For tests only. */
    public static void setPaid(boolean answer) {
        paid = answer;
    }
}
