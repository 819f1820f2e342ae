package com.app.tgtg.model.remote.user.response

/**
 * The fields of a delivery address that the server can find fault with.
 */
enum class AddressField {
    NAME,
    EMAIL,
    PHONE_COUNTRY_CODE,
    PHONE_NUMBER,
    ADDRESS_LINE1,
    ADDRESS_LINE2,
    STREET,
    STREET1,
    STREET_NAME,
    HOUSE_NUMBER,
    HOUSE_NUMBER_ADDITION,
    CITY,
    STATE,
    POSTAL_CODE,
    DELIVERY_ACCESS_CODE,
    DELIVERY_INSTRUCTIONS,
    UNKNOWN
}
