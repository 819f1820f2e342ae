package app.address.validation

/** The kind of a row in the province picker's list: a letter or suggestion header, or a province. */
enum class Emitter {
    HeaderItem,
    ProvinceItem,
}
