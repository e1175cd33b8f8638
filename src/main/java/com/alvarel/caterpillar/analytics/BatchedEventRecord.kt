/*
 * Room entity for one row of the batched_events table, holding an event payload with its status,
 * timestamps and retry count.
 */
package com.alvarel.caterpillar.analytics

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "batched_events")
@TypeConverters(BatchedEventRecord.BatchedEventConverters::class)
internal data class BatchedEventRecord(
    val appKey: String?,
    val payload: String,
    val status: EventStatus,
    val createdAt: Long,
    val updatedAt: Long,
    val retryCount: Int,
    @PrimaryKey(autoGenerate = true) val id: Int,
) {
    enum class EventStatus {
        CREATED, FAILED, CLAIMED;
    }

    class BatchedEventConverters {
    }
}
