/*
 * Names the kinds of information page, such as allergens, privacy, career and four
 * terms-and-conditions variants, plus UNKNOWN. The constants carry no data.
 */
package content.links;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InfoPageType {
    ALLERGENS,
    ALLERGENS_MANUFACTURER,
    BLOG,
    CAREER,
    CHARITY,
    FAQ_ITEM_MANUFACTURER,
    PRIVACY,
    TERMS_AND_CONDITIONS,
    TERMS_AND_CONDITIONS_CATERING,
    TERMS_AND_CONDITIONS_MANUFACTURER,
    TERMS_AND_CONDITIONS_USER_REFERRAL,
    UNKNOWN;

    private static final EnumEntries<InfoPageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
