package com.weldetec.library;

public final class R {
  private R() {
  }


  public static final class anim {
    public static final int dchlib_anim_alpha_out_long_time = 0x7f010018;
    public static final int dchlib_anim_empty = 0x7f010019;

    private anim() {
    }
  }
}
