package app.mapper

import app.model.PaymentDriver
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

/** The payment mapper under the name its callers use. */
object PaymentMappers {
    fun toPaymentDriver(dto: PaymentDriverDto): PaymentDriver = dto.toPaymentDriver()
}
