// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package p2;

public interface OnInitializationCompleteListener {
    void a(InitializationStatus initializationStatus);
}
