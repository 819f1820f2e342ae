package logintype

/** A log-in through another service's account. */
enum class SocialLoginType {
    GOOGLE,
    FACEBOOK,
}
