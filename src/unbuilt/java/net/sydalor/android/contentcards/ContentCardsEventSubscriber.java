/*
 * Forwards Braze events to a ContentCardsFragment. The eventKind fixed at construction decides
 * which static fragment method receives the fragment and the event.
 */
package net.sydalor.android.contentcards;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class ContentCardsEventSubscriber implements IEventSubscriber {
    public final int eventKind;
    public final ContentCardsFragment fragment;

    public ContentCardsEventSubscriber(ContentCardsFragment fragment, int eventKind) {
        this.eventKind = eventKind;
        this.fragment = fragment;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Kind 0 casts the event to ContentCardsUpdatedEvent, and every other kind casts it to
        // SdkDataWipeEvent. An event of the other type throws ClassCastException.
        switch (this.eventKind) {
            case 0:
                ContentCardsFragment.i(this.fragment, (ContentCardsUpdatedEvent) obj);
                return;
            default:
                ContentCardsFragment.j(this.fragment, (SdkDataWipeEvent) obj);
                return;
        }
    }
}
