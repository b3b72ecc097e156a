package unnamed;

/**
 * Countries where the privacy-policy dialog is shown: the European Union, the rest of the European
 * Economic Area and the United Kingdom. Each constant is named after its two-letter ISO 3166 code.
 */
public enum EuCountry {
    AT, // Austria
    BE, // Belgium
    BG, // Bulgaria
    HR, // Croatia
    CY, // Cyprus
    CZ, // Czechia
    DK, // Denmark
    EE, // Estonia
    FI, // Finland
    FR, // France
    DE, // Germany
    GR, // Greece
    HU, // Hungary
    IE, // Ireland
    IT, // Italy
    LV, // Latvia
    LT, // Lithuania
    LU, // Luxembourg
    MT, // Malta
    NL, // Netherlands
    PL, // Poland
    PT, // Portugal
    RO, // Romania
    SK, // Slovakia
    SI, // Slovenia
    ES, // Spain
    SE, // Sweden
    IS, // Iceland (EEA)
    LI, // Liechtenstein (EEA)
    NO, // Norway (EEA)
    GB  // United Kingdom
}
