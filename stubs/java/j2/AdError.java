// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package j2;

public class AdError {
}
