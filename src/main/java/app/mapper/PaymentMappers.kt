package app.mapper

import model.PaymentDriver
import net.ralterex.medad.data.source.remote.model.PaymentDriverDto

/**
 * A missing label becomes "UNKNOWN", while driver and logo become empty strings.
 */
fun PaymentDriverDto.toPaymentDriver(): PaymentDriver {
    return PaymentDriver(
        driver = this.driver.orEmpty(),
        label = this.label ?: "UNKNOWN",
        logo = this.logo.orEmpty()
    )
}
