package app.ads;

import events.AppEvents;

import ixvelio.app.remove.repository.AdsService;

/**
 * Event carrying the ad position it refers to.
 */
public final class AdsPositionHolder implements AppEvents.Event {
    public final AdsService.AdsPosition position;

    public AdsPositionHolder(AdsService.AdsPosition adsPosition) {
        this.position = adsPosition;
    }
}
