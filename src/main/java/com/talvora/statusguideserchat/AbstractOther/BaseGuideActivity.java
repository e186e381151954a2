package com.talvora.statusguideserchat.AbstractOther;

/**
 * Base of the short-video menu; same layout and body methods as GuideActivity.
 */
public abstract class BaseGuideActivity extends GuideActivity {
}
