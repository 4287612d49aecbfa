package guide

/** Holds the guide that com.applovin.exoplayer2.a.n_2 shows (null while there is none). */
interface CosCredentialProvider {
    val guideDialog: CertifyGuideDialog?
}
