/*
 * Holds static arrays of attribute resource IDs, grouped by widget kind, together with a shared
 * instance, a marker constant and two small integer conversions. The arrays have no behaviour of
 * their own, so callers read a value by its position in the array. getSettings is the only
 * instance method: on each call it asks the flag supplier for its current value. enumValueToNumber
 * and mapCode are static functions with no shared state, so they can be called in any order and
 * from any thread.
 */
package app.styles;

import markers.IntMarker;

import flags.FlagSupplier;

import config.FlagConfig;
import config.FlagConfigHolder;
import config.SettingsProvider;

/**
 * Implements SettingsProvider through getSettings alone; every other member is static, so the
 * class works without an instance except where a SettingsProvider is required.
 */
public class StyleAttrs implements SettingsProvider {
   /**
    * Shared marker built once when the class loads, with the argument 1.
    */
   public static final IntMarker sentinel = new IntMarker(1);
   /**
    * Position in each array fixes that attribute's index in the TypedArray that
    * Context.obtainStyledAttributes returns when the array is passed to it. With the 17 entries
    * here, lottie_autoPlay is index 0, lottie_loop is index 9 and lottie_url is index 16.
    * Inserting, removing or reordering an entry moves every later index, so any code that reads by
    * index must change with it.
    */
   public static final int[] lottieAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.lottie_autoPlay, com.booster.dailylist.android.speed.R.attr.lottie_cacheComposition, com.booster.dailylist.android.speed.R.attr.lottie_clipToCompositionBounds, com.booster.dailylist.android.speed.R.attr.lottie_colorFilter, com.booster.dailylist.android.speed.R.attr.lottie_enableMergePathsForKitKatAndAbove, com.booster.dailylist.android.speed.R.attr.lottie_fallbackRes, com.booster.dailylist.android.speed.R.attr.lottie_fileName, com.booster.dailylist.android.speed.R.attr.lottie_ignoreDisabledSystemAnimations, com.booster.dailylist.android.speed.R.attr.lottie_imageAssetsFolder, com.booster.dailylist.android.speed.R.attr.lottie_loop, com.booster.dailylist.android.speed.R.attr.lottie_progress, com.booster.dailylist.android.speed.R.attr.lottie_rawRes, com.booster.dailylist.android.speed.R.attr.lottie_renderMode, com.booster.dailylist.android.speed.R.attr.lottie_repeatCount, com.booster.dailylist.android.speed.R.attr.lottie_repeatMode, com.booster.dailylist.android.speed.R.attr.lottie_speed, com.booster.dailylist.android.speed.R.attr.lottie_url};
   /**
    * Single shared instance for callers that need a SettingsProvider. The class declares no
    * constructor, so the implicit public one still lets other instances be created.
    */
   public static final StyleAttrs instance = new StyleAttrs();
   /**
    * Three app attributes, read by index 0 to 2 in the order shown.
    */
   public static final int[] scrollingAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.layout_scrollEffect, com.booster.dailylist.android.speed.R.attr.layout_scrollFlags, com.booster.dailylist.android.speed.R.attr.layout_scrollInterpolator};
   /**
    * Framework attributes come before app attributes here and in every other array that mixes the
    * two, which matches the ascending resource-ID order that styleable arrays keep. Here maxWidth,
    * maxHeight and elevation take indexes 0 to 2, and the app attributes start at index 3 with
    * backgroundTint.
    */
   public static final int[] bottomSheetAttrs = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.booster.dailylist.android.speed.R.attr.backgroundTint, com.booster.dailylist.android.speed.R.attr.behavior_draggable, com.booster.dailylist.android.speed.R.attr.behavior_expandedOffset, com.booster.dailylist.android.speed.R.attr.behavior_fitToContents, com.booster.dailylist.android.speed.R.attr.behavior_halfExpandedRatio, com.booster.dailylist.android.speed.R.attr.behavior_hideable, com.booster.dailylist.android.speed.R.attr.behavior_peekHeight, com.booster.dailylist.android.speed.R.attr.behavior_saveFlags, com.booster.dailylist.android.speed.R.attr.behavior_skipCollapsed, com.booster.dailylist.android.speed.R.attr.gestureInsetBottomIgnored, com.booster.dailylist.android.speed.R.attr.marginLeftSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.marginRightSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.marginTopSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.paddingBottomSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.paddingLeftSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.paddingRightSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.paddingTopSystemWindowInsets, com.booster.dailylist.android.speed.R.attr.shapeAppearance, com.booster.dailylist.android.speed.R.attr.shapeAppearanceOverlay};
   /**
    * The seven framework attributes, from textAppearance to checkable, fill indexes 0 to 6, and
    * checkedIcon opens the app block at index 7. shapeAppearance and shapeAppearanceOverlay also
    * appear in several other arrays; each array gives them its own index.
    */
   public static final int[] chipAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.booster.dailylist.android.speed.R.attr.checkedIcon, com.booster.dailylist.android.speed.R.attr.checkedIconEnabled, com.booster.dailylist.android.speed.R.attr.checkedIconTint, com.booster.dailylist.android.speed.R.attr.checkedIconVisible, com.booster.dailylist.android.speed.R.attr.chipBackgroundColor, com.booster.dailylist.android.speed.R.attr.chipCornerRadius, com.booster.dailylist.android.speed.R.attr.chipEndPadding, com.booster.dailylist.android.speed.R.attr.chipIcon, com.booster.dailylist.android.speed.R.attr.chipIconEnabled, com.booster.dailylist.android.speed.R.attr.chipIconSize, com.booster.dailylist.android.speed.R.attr.chipIconTint, com.booster.dailylist.android.speed.R.attr.chipIconVisible, com.booster.dailylist.android.speed.R.attr.chipMinHeight, com.booster.dailylist.android.speed.R.attr.chipMinTouchTargetSize, com.booster.dailylist.android.speed.R.attr.chipStartPadding, com.booster.dailylist.android.speed.R.attr.chipStrokeColor, com.booster.dailylist.android.speed.R.attr.chipStrokeWidth, com.booster.dailylist.android.speed.R.attr.chipSurfaceColor, com.booster.dailylist.android.speed.R.attr.closeIcon, com.booster.dailylist.android.speed.R.attr.closeIconEnabled, com.booster.dailylist.android.speed.R.attr.closeIconEndPadding, com.booster.dailylist.android.speed.R.attr.closeIconSize, com.booster.dailylist.android.speed.R.attr.closeIconStartPadding, com.booster.dailylist.android.speed.R.attr.closeIconTint, com.booster.dailylist.android.speed.R.attr.closeIconVisible, com.booster.dailylist.android.speed.R.attr.ensureMinTouchTargetSize, com.booster.dailylist.android.speed.R.attr.hideMotionSpec, com.booster.dailylist.android.speed.R.attr.iconEndPadding, com.booster.dailylist.android.speed.R.attr.iconStartPadding, com.booster.dailylist.android.speed.R.attr.rippleColor, com.booster.dailylist.android.speed.R.attr.shapeAppearance, com.booster.dailylist.android.speed.R.attr.shapeAppearanceOverlay, com.booster.dailylist.android.speed.R.attr.showMotionSpec, com.booster.dailylist.android.speed.R.attr.textEndPadding, com.booster.dailylist.android.speed.R.attr.textStartPadding};
   /**
    * Shares selectionRequired and singleSelection with toggleGroupAttrs, but at other positions:
    * indexes 4 and 6 here, 1 and 2 there.
    */
   public static final int[] chipGroupAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.checkedChip, com.booster.dailylist.android.speed.R.attr.chipSpacing, com.booster.dailylist.android.speed.R.attr.chipSpacingHorizontal, com.booster.dailylist.android.speed.R.attr.chipSpacingVertical, com.booster.dailylist.android.speed.R.attr.selectionRequired, com.booster.dailylist.android.speed.R.attr.singleLine, com.booster.dailylist.android.speed.R.attr.singleSelection};
   /**
    * Two entries, read as index 0 for the background colour and index 1 for the number text
    * colour.
    */
   public static final int[] clockFaceAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.clockFaceBackgroundColor, com.booster.dailylist.android.speed.R.attr.clockNumberTextColor};
   /**
    * materialCircleRadius is index 1 here but index 0 in circleAttrs, which holds only that
    * attribute.
    */
   public static final int[] clockHandAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.clockHandColor, com.booster.dailylist.android.speed.R.attr.materialCircleRadius, com.booster.dailylist.android.speed.R.attr.selectorSize};
   /**
    * Contains autoHideAttrs' only entry at the same index 0, with behavior_autoShrink added at
    * index 1. Code that reads index 0 therefore works with either array.
    */
   public static final int[] extendedFabAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.behavior_autoHide, com.booster.dailylist.android.speed.R.attr.behavior_autoShrink};
   /**
    * Single-entry array, so behavior_autoHide is always read at index 0.
    */
   public static final int[] autoHideAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.behavior_autoHide};
   /**
    * itemSpacing is index 0 and lineSpacing is index 1.
    */
   public static final int[] flowAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.itemSpacing, com.booster.dailylist.android.speed.R.attr.lineSpacing};
   /**
    * Two framework attributes come first, at indexes 0 and 1, then the app's
    * foregroundInsidePadding at index 2.
    */
   public static final int[] foregroundAttrs = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, com.booster.dailylist.android.speed.R.attr.foregroundInsidePadding};
   /**
    * The framework inputType is index 0; simpleItemLayout and simpleItems follow at 1 and 2.
    */
   public static final int[] spinnerAttrs = new int[]{android.R.attr.inputType, com.booster.dailylist.android.speed.R.attr.simpleItemLayout, com.booster.dailylist.android.speed.R.attr.simpleItems};
   /**
    * Uses the app's own elevation attribute, at index 9. bottomSheetAttrs uses the framework
    * android.R.attr.elevation instead, and the two have different IDs.
    */
   public static final int[] materialButtonAttrs = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.booster.dailylist.android.speed.R.attr.backgroundTint, com.booster.dailylist.android.speed.R.attr.backgroundTintMode, com.booster.dailylist.android.speed.R.attr.cornerRadius, com.booster.dailylist.android.speed.R.attr.elevation, com.booster.dailylist.android.speed.R.attr.icon, com.booster.dailylist.android.speed.R.attr.iconGravity, com.booster.dailylist.android.speed.R.attr.iconPadding, com.booster.dailylist.android.speed.R.attr.iconSize, com.booster.dailylist.android.speed.R.attr.iconTint, com.booster.dailylist.android.speed.R.attr.iconTintMode, com.booster.dailylist.android.speed.R.attr.rippleColor, com.booster.dailylist.android.speed.R.attr.shapeAppearance, com.booster.dailylist.android.speed.R.attr.shapeAppearanceOverlay, com.booster.dailylist.android.speed.R.attr.strokeColor, com.booster.dailylist.android.speed.R.attr.strokeWidth};
   /**
    * Three entries: checkedButton at index 0, then the selection flags at 1 and 2.
    */
   public static final int[] toggleGroupAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.checkedButton, com.booster.dailylist.android.speed.R.attr.selectionRequired, com.booster.dailylist.android.speed.R.attr.singleSelection};
   /**
    * windowFullscreen is the only framework entry, at index 0; the day and year style attributes
    * follow from index 1.
    */
   public static final int[] calendarAttrs = new int[]{android.R.attr.windowFullscreen, com.booster.dailylist.android.speed.R.attr.dayInvalidStyle, com.booster.dailylist.android.speed.R.attr.daySelectedStyle, com.booster.dailylist.android.speed.R.attr.dayStyle, com.booster.dailylist.android.speed.R.attr.dayTodayStyle, com.booster.dailylist.android.speed.R.attr.nestedScrollable, com.booster.dailylist.android.speed.R.attr.rangeFillColor, com.booster.dailylist.android.speed.R.attr.yearSelectedStyle, com.booster.dailylist.android.speed.R.attr.yearStyle, com.booster.dailylist.android.speed.R.attr.yearTodayStyle};
   /**
    * The four framework inset attributes are indexes 0 to 3. The app's item attributes start at
    * index 4 with itemFillColor.
    */
   public static final int[] navigationItemAttrs = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.booster.dailylist.android.speed.R.attr.itemFillColor, com.booster.dailylist.android.speed.R.attr.itemShapeAppearance, com.booster.dailylist.android.speed.R.attr.itemShapeAppearanceOverlay, com.booster.dailylist.android.speed.R.attr.itemStrokeColor, com.booster.dailylist.android.speed.R.attr.itemStrokeWidth, com.booster.dailylist.android.speed.R.attr.itemTextColor};
   /**
    * Contains every entry of materialCheckboxAttrs plus centerIfNoTextEnabled at index 1, which
    * moves useMaterialThemeColors to index 2 here, one past its index 1 in materialCheckboxAttrs.
    */
   public static final int[] checkboxAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.buttonTint, com.booster.dailylist.android.speed.R.attr.centerIfNoTextEnabled, com.booster.dailylist.android.speed.R.attr.useMaterialThemeColors};
   /**
    * buttonTint is index 0 and useMaterialThemeColors is index 1.
    */
   public static final int[] materialCheckboxAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.buttonTint, com.booster.dailylist.android.speed.R.attr.useMaterialThemeColors};
   /**
    * Only the two shape attributes, at indexes 0 and 1, which are also carried inside several
    * larger arrays.
    */
   public static final int[] shapeAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.shapeAppearance, com.booster.dailylist.android.speed.R.attr.shapeAppearanceOverlay};
   /**
    * Holds both the framework lineHeight (index 1) and the app lineHeight (index 2). They are
    * separate resource IDs, so each one is read at its own index.
    */
   public static final int[] textLetterSpacingAttrs = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, com.booster.dailylist.android.speed.R.attr.lineHeight};
   /**
    * Differs from textLetterSpacingAttrs only in index 0, which holds textAppearance instead of
    * letterSpacing. Indexes 1 and 2 read the same lineHeight pair in both arrays.
    */
   public static final int[] textAppearanceLineHeightAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, com.booster.dailylist.android.speed.R.attr.lineHeight};
   /**
    * Five app attributes, with logoAdjustViewBounds at index 0 and titleCentered at index 4.
    */
   public static final int[] toolbarAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.logoAdjustViewBounds, com.booster.dailylist.android.speed.R.attr.logoScaleType, com.booster.dailylist.android.speed.R.attr.navigationIconTint, com.booster.dailylist.android.speed.R.attr.subtitleCentered, com.booster.dailylist.android.speed.R.attr.titleCentered};
   /**
    * Single entry, so materialCircleRadius is read at index 0 here.
    */
   public static final int[] circleAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.materialCircleRadius};
   /**
    * Single entry, read at index 0.
    */
   public static final int[] overlapAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.behavior_overlapTop};
   /**
    * The five cornerFamily attributes (general, then the four corners) are indexes 0 to 4. The
    * matching cornerSize attributes are indexes 5 to 9, so each family index plus 5 gives the size
    * of the same corner, for example cornerFamilyTopLeft at 3 and cornerSizeTopLeft at 8.
    */
   public static final int[] cornerAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.cornerFamily, com.booster.dailylist.android.speed.R.attr.cornerFamilyBottomLeft, com.booster.dailylist.android.speed.R.attr.cornerFamilyBottomRight, com.booster.dailylist.android.speed.R.attr.cornerFamilyTopLeft, com.booster.dailylist.android.speed.R.attr.cornerFamilyTopRight, com.booster.dailylist.android.speed.R.attr.cornerSize, com.booster.dailylist.android.speed.R.attr.cornerSizeBottomLeft, com.booster.dailylist.android.speed.R.attr.cornerSizeBottomRight, com.booster.dailylist.android.speed.R.attr.cornerSizeTopLeft, com.booster.dailylist.android.speed.R.attr.cornerSizeTopRight};
   /**
    * maxWidth is the only framework entry, at index 0. The app's backgroundTint and
    * backgroundTintMode follow at indexes 4 and 5.
    */
   public static final int[] snackbarAttrs = new int[]{android.R.attr.maxWidth, com.booster.dailylist.android.speed.R.attr.actionTextColorAlpha, com.booster.dailylist.android.speed.R.attr.animationMode, com.booster.dailylist.android.speed.R.attr.backgroundOverlayColorAlpha, com.booster.dailylist.android.speed.R.attr.backgroundTint, com.booster.dailylist.android.speed.R.attr.backgroundTintMode, com.booster.dailylist.android.speed.R.attr.elevation, com.booster.dailylist.android.speed.R.attr.maxActionInlineWidth};
   /**
    * The first twelve entries are framework text attributes, indexes 0 to 11. The app's own
    * fontFamily sits at index 12, separate from the framework fontFamily at index 10.
    */
   public static final int[] fontAttrs = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.booster.dailylist.android.speed.R.attr.fontFamily, com.booster.dailylist.android.speed.R.attr.fontVariationSettings, com.booster.dailylist.android.speed.R.attr.textAllCaps, com.booster.dailylist.android.speed.R.attr.textLocale};
   /**
    * Single app attribute, read at index 0.
    */
   public static final int[] focusRectAttrs = new int[]{com.booster.dailylist.android.speed.R.attr.textInputLayoutFocusedRectEnabled};
   /**
    * The seven framework attributes, from enabled to minEms, fill indexes 0 to 6. The app
    * attributes start at index 7 with boxBackgroundColor, so the first box attribute's index is 7,
    * not 0.
    */
   public static final int[] textInputAttrs = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.booster.dailylist.android.speed.R.attr.boxBackgroundColor, com.booster.dailylist.android.speed.R.attr.boxBackgroundMode, com.booster.dailylist.android.speed.R.attr.boxCollapsedPaddingTop, com.booster.dailylist.android.speed.R.attr.boxCornerRadiusBottomEnd, com.booster.dailylist.android.speed.R.attr.boxCornerRadiusBottomStart, com.booster.dailylist.android.speed.R.attr.boxCornerRadiusTopEnd, com.booster.dailylist.android.speed.R.attr.boxCornerRadiusTopStart, com.booster.dailylist.android.speed.R.attr.boxStrokeColor, com.booster.dailylist.android.speed.R.attr.boxStrokeErrorColor, com.booster.dailylist.android.speed.R.attr.boxStrokeWidth, com.booster.dailylist.android.speed.R.attr.boxStrokeWidthFocused, com.booster.dailylist.android.speed.R.attr.counterEnabled, com.booster.dailylist.android.speed.R.attr.counterMaxLength, com.booster.dailylist.android.speed.R.attr.counterOverflowTextAppearance, com.booster.dailylist.android.speed.R.attr.counterOverflowTextColor, com.booster.dailylist.android.speed.R.attr.counterTextAppearance, com.booster.dailylist.android.speed.R.attr.counterTextColor, com.booster.dailylist.android.speed.R.attr.endIconCheckable, com.booster.dailylist.android.speed.R.attr.endIconContentDescription, com.booster.dailylist.android.speed.R.attr.endIconDrawable, com.booster.dailylist.android.speed.R.attr.endIconMode, com.booster.dailylist.android.speed.R.attr.endIconTint, com.booster.dailylist.android.speed.R.attr.endIconTintMode, com.booster.dailylist.android.speed.R.attr.errorContentDescription, com.booster.dailylist.android.speed.R.attr.errorEnabled, com.booster.dailylist.android.speed.R.attr.errorIconDrawable, com.booster.dailylist.android.speed.R.attr.errorIconTint, com.booster.dailylist.android.speed.R.attr.errorIconTintMode, com.booster.dailylist.android.speed.R.attr.errorTextAppearance, com.booster.dailylist.android.speed.R.attr.errorTextColor, com.booster.dailylist.android.speed.R.attr.expandedHintEnabled, com.booster.dailylist.android.speed.R.attr.helperText, com.booster.dailylist.android.speed.R.attr.helperTextEnabled, com.booster.dailylist.android.speed.R.attr.helperTextTextAppearance, com.booster.dailylist.android.speed.R.attr.helperTextTextColor, com.booster.dailylist.android.speed.R.attr.hintAnimationEnabled, com.booster.dailylist.android.speed.R.attr.hintEnabled, com.booster.dailylist.android.speed.R.attr.hintTextAppearance, com.booster.dailylist.android.speed.R.attr.hintTextColor, com.booster.dailylist.android.speed.R.attr.passwordToggleContentDescription, com.booster.dailylist.android.speed.R.attr.passwordToggleDrawable, com.booster.dailylist.android.speed.R.attr.passwordToggleEnabled, com.booster.dailylist.android.speed.R.attr.passwordToggleTint, com.booster.dailylist.android.speed.R.attr.passwordToggleTintMode, com.booster.dailylist.android.speed.R.attr.placeholderText, com.booster.dailylist.android.speed.R.attr.placeholderTextAppearance, com.booster.dailylist.android.speed.R.attr.placeholderTextColor, com.booster.dailylist.android.speed.R.attr.prefixText, com.booster.dailylist.android.speed.R.attr.prefixTextAppearance, com.booster.dailylist.android.speed.R.attr.prefixTextColor, com.booster.dailylist.android.speed.R.attr.shapeAppearance, com.booster.dailylist.android.speed.R.attr.shapeAppearanceOverlay, com.booster.dailylist.android.speed.R.attr.startIconCheckable, com.booster.dailylist.android.speed.R.attr.startIconContentDescription, com.booster.dailylist.android.speed.R.attr.startIconDrawable, com.booster.dailylist.android.speed.R.attr.startIconTint, com.booster.dailylist.android.speed.R.attr.startIconTintMode, com.booster.dailylist.android.speed.R.attr.suffixText, com.booster.dailylist.android.speed.R.attr.suffixTextAppearance, com.booster.dailylist.android.speed.R.attr.suffixTextColor};
   /**
    * textAppearance is index 0, enforceMaterialTheme is index 1 and enforceTextAppearance is index
    * 2.
    */
   public static final int[] themeEnforcementAttrs = new int[]{android.R.attr.textAppearance, com.booster.dailylist.android.speed.R.attr.enforceMaterialTheme, com.booster.dailylist.android.speed.R.attr.enforceTextAppearance};

   /**
    * Returns whatever value the flag supplier currently holds, as an untyped Object.
    */
   @Override
   public Object getSettings() {
      // Reading this static field makes sure FlagConfigHolder's class initialisation has run
      // before the supplier is queried.
      FlagConfig config = FlagConfigHolder.INSTANCE;
      // The supplier is asked again on every call and nothing is kept in this class, so successive
      // calls can return different values if the supplier's value changes.
      return FlagSupplier.INSTANCE.get().getValue();
   }

   /**
    * Converts an enum value into its number by subtracting 2. The value 1 is rejected with an
    * exception, and every other input is converted.
    */
   public static int enumValueToNumber(int value) {
      // Only 1 is rejected here, with an IllegalArgumentException whose message calls it an
      // unknown enum value.
      if (value == 1) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      } else {
         // Examples: 2 gives 0 and 5 gives 3. Inputs below 1 pass through the same subtraction, so
         // 0 gives -2.
         return value - 2;
      }
   }

   // Maps 0..4 to 2..6; any other value to 0.
   public static int mapCode(int domain) {
      // For example, mapCode(3) matches case 3 and returns 5, while mapCode(7) or mapCode(-1)
      // matches no case and returns 0.
      switch (domain) {
         case 0:
            return 2;
         case 1:
            return 3;
         case 2:
            return 4;
         case 3:
            return 5;
         case 4:
            return 6;
         // Every matched case returns a value from 2 to 6, so a result of 0 can only mean the
         // input was outside 0 to 4.
         default:
            return 0;
      }
   }
};
