package app.database.orders

import com.app.tgtg.model.local.BioData

/**
 * Secrets kept on the device by id (the biodata table).
 */
interface BiodataDao {
    suspend fun insert(bioData: BioData)

    suspend fun getSecret(id: String): String

    suspend fun delete(id: String)

    suspend fun deleteAll()
}
