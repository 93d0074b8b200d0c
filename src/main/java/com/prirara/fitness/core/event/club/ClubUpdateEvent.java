package com.prirara.fitness.core.event.club;

import com.prirara.fitness.core.database.model.ClubDetailModel;

/**
 * Holds the given ClubDetailModel reference; a null value is not rejected.
 */
public class ClubUpdateEvent {
    public ClubDetailModel clubDetailModel;
    public ClubUpdateEvent(ClubDetailModel clubDetailModel) {
        this.clubDetailModel = clubDetailModel;
    }
}
