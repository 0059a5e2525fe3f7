package com.oushangfeng.marqueelayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int enableAlphaAnim=0x7f030157;

    public static final int enableScaleAnim=0x7f030159;

    public static final int orientation=0x7f03032e;

    public static final int scrollTime=0x7f030399;

    public static final int switchTime=0x7f03041f;

    private attr() {}
  }

  public static final class id {
    public static final int down=0x7f080252;

    public static final int left=0x7f0805d9;

    public static final int right=0x7f0808fa;

    public static final int up=0x7f080d46;

    private id() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0d0000;

    private mipmap() {}
  }

  public static final class styleable {
    public static final int MarqueeLayout_enableAlphaAnim=0;

    public static final int MarqueeLayout_enableScaleAnim=1;

    public static final int MarqueeLayout_orientation=2;

    public static final int MarqueeLayout_scrollTime=3;

    public static final int MarqueeLayout_switchTime=4;

    public static final int[] MarqueeLayout={
      0x7f030157, 0x7f030159, 0x7f03032e, 0x7f030399,
      0x7f03041f
    };

    private styleable() {}
  }
}
