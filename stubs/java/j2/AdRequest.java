// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package j2;

public class AdRequest {
    /** Whether ad requests fill; only a test turns it off. */
    public static boolean fill = true;

    public static class Builder {
        public AdRequest g() {
            return new AdRequest();
        }
    }
}
