package unnamed;

/** Stand-in for the Google Mobile Ads SDK's mediation adapter creator; the stand-in ads mediate nothing. */
public class MediationAdapterCreator {
}
