/*
 * Loads two color resources into static fields when initColors is called, for shared reads.
 */
package com.garsatro.common.logic;

import com.garsatro.common.R;
import com.garsatro.common.S;

public class ColorL{
  public static int primaryColor;
  public static int secondaryColor;

  public static void initColors() {
    primaryColor = S.getColor(R.color.d);
    secondaryColor = S.getColor(R.color.e);
  }

}
