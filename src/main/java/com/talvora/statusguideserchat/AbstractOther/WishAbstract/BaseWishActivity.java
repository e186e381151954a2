package com.talvora.statusguideserchat.AbstractOther.WishAbstract;

import com.talvora.statusguideserchat.AbstractOther.GuideActivity;

/**
 * Base of the greeting screens; same layout and body methods as GuideActivity.
 */
public abstract class BaseWishActivity extends GuideActivity {
}
