package app.email

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/**
 * Holds an email status response together with its source.
 * @property emailStatusResponse The response from the server
 * @property source The source of the response
 */
internal class EmailStatusWithSource(
    val emailStatusResponse: EmailStatusResponse,
    val source: EmailStatusSource
)
