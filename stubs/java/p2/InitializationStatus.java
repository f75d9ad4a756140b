// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package p2;

public class InitializationStatus {
}
