package ads.result

/**
 * A full-screen video request: Pangle loads a full-screen video, GDT an interstitial.
 */
sealed class FullVideoLoad {
    data class PangleFullVideoLoad(val adUnitId: String) : FullVideoLoad()
    data class GdtFullVideoLoad(val adUnitId: String) : FullVideoLoad()
}
