/*
 * Turns a banner tap into a clicked BannerRequest for the stored ad unit and format, built with
 * the banner's settings. It dispatches the request through the owner's context and then dismisses
 * the banner.
 */
package unnamed;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final AdUnitId adUnit;
    public final int format;
    public final ClickContext owner;

    public BannerClickListener(ClickContext clickContext, AdUnitId adUnitId, int format) {
        this.owner = clickContext;
        this.adUnit = adUnitId;
        this.format = format;
    }

    @Override
    public final void onClick(View view) {
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        adRequestBuilder.adUnit = this.adUnit;
        adRequestBuilder.applySettings(this.owner.banner.settings);
        BannerRequest bannerRequest = new BannerRequest(new AdRequestWrapper(adRequestBuilder), AdFormat.BANNER);
        bannerRequest.format = this.format;
        bannerRequest.clicked = true;
        AdDispatcher.dispatch(AdContextProvider.from(this.owner.context), bannerRequest);
        // Dismissal comes after dispatch, so the request has already been handed to AdDispatcher
        // when the banner goes away.
        this.owner.banner.dismiss();
    }
}
