/*
 * Fills, during class initialization, a table from small integer ids to binding variable names,
 * with id 0 bound to "_all" and ids 1 through 121 bound to names in alphabetical order. The table
 * is the public static SparseArray below, populated by one static block, so all 122 entries exist
 * before any reader sees it. A lookup by id returns the name, or null for an id outside 0 to 121.
 */
package app.startup;

import android.util.SparseArray;

/**
 * Abstract with only static members, so the class only holds the table and is never instantiated.
 */
public abstract class DataBindingVariables {
  /**
   * The 122 passed in is the initial capacity and equals the number of puts below, so the backing
   * arrays need no growth while the block runs. final fixes only the reference, not the contents.
   */
  public static final SparseArray<String> variableNames = new SparseArray<>(122);

  static {
    // Keys are put in strictly increasing order, so each SparseArray put lands after every
    // existing key and is appended without shifting elements. The keys run 0 to 121 with no gaps,
    // so keyAt(i) equals i and valueAt(i) equals get(i); for example get(113) returns "title",
    // while get(122) returns null.
    variableNames.put(0, "_all");
      variableNames.put(1, "actionHandler");
      variableNames.put(2, "actionLabel");
      variableNames.put(3, "active");
      variableNames.put(4, "banner");
      variableNames.put(5, "btnEnabled");
      variableNames.put(6, "buyButtonLabel");
      variableNames.put(7, "casting");
      variableNames.put(8, "castingDescriptionText");
      variableNames.put(9, "clickListener");
      variableNames.put(10, "comingSoonItem");
      variableNames.put(11, "content");
      variableNames.put(12, "contentImage");
      variableNames.put(13, "contentTitle");
      variableNames.put(14, "dataSavingEnabled");
      variableNames.put(15, "description");
      variableNames.put(16, "direction");
      variableNames.put(17, "duration");
      variableNames.put(18, "empty");
      variableNames.put(19, "emptyList");
      variableNames.put(20, "emptyMessage");
      variableNames.put(21, "emptyMessageVisibility");
      variableNames.put(22, "error");
      variableNames.put(23, "favorite");
      variableNames.put(24, "favoriteEnabled");
      variableNames.put(25, "fieldName");
      variableNames.put(26, "fieldValue");
      variableNames.put(27, "genre");
      variableNames.put(28, "handler");
      variableNames.put(29, "hasTrailer");
      variableNames.put(30, "image");
      variableNames.put(31, "imageUrl");
      variableNames.put(32, "information");
      variableNames.put(33, "inputCodeMsg");
      variableNames.put(34, "isBannerVisible");
      variableNames.put(35, "isCasting");
      variableNames.put(36, "isFavorite");
      variableNames.put(37, "isLoading");
      variableNames.put(38, "isPaused");
      variableNames.put(39, "isPlaying");
      variableNames.put(40, "isRetrying");
      variableNames.put(41, "isSerie");
      variableNames.put(42, "isStall");
      // isUserLogged at 43, isUserSignedIn at 44 and userSignedIn at 120 are three separate
      // entries. Ids are matched exactly, so names that look alike never share an id.
      variableNames.put(43, "isUserLogged");
      variableNames.put(44, "isUserSignedIn");
      variableNames.put(45, "isVisible");
      variableNames.put(46, "length");
      variableNames.put(47, "listener");
      variableNames.put(48, "liteModeData");
      variableNames.put(49, "live");
      variableNames.put(50, "loading");
      variableNames.put(51, "maxUserSessions");
      // menuTittle is stored with this exact spelling, and that string is what a lookup of 52
      // returns.
      variableNames.put(52, "menuTittle");
      variableNames.put(53, "message");
      variableNames.put(54, "name");
      variableNames.put(55, "notificationsEnabled");
      variableNames.put(56, "onClick");
      variableNames.put(57, "place");
      variableNames.put(58, "playState");
      variableNames.put(59, "playing");
      variableNames.put(60, "price");
      variableNames.put(61, "progress");
      variableNames.put(62, "rated");
      variableNames.put(63, "seasonMetadata");
      variableNames.put(64, "seasons");
      variableNames.put(65, "serviceNumber");
      variableNames.put(66, "sessionsQuantity");
      variableNames.put(67, "shareEnabled");
      variableNames.put(68, "showActionButtons");
      variableNames.put(69, "showAdvance");
      variableNames.put(70, "showAsVideo");
      variableNames.put(71, "showBannerSkeleton");
      variableNames.put(72, "showBuyButton");
      variableNames.put(73, "showContainerUserAvatar");
      variableNames.put(74, "showData");
      variableNames.put(75, "showEmptyMessage");
      variableNames.put(76, "showFavIcon");
      variableNames.put(77, "showGenreSpinner");
      variableNames.put(78, "showHeader");
      variableNames.put(79, "showImage");
      variableNames.put(80, "showList");
      variableNames.put(81, "showLoading");
      variableNames.put(82, "showLoginButton");
      variableNames.put(83, "showLogo");
      variableNames.put(84, "showMessage");
      variableNames.put(85, "showMore");
      variableNames.put(86, "showMoreButton");
      variableNames.put(87, "showMsgEmptyList");
      variableNames.put(88, "showMsgError");
      variableNames.put(89, "showPlayButton");
      variableNames.put(90, "showPlayer");
      variableNames.put(91, "showProgress");
      variableNames.put(92, "showRadioPlayer");
      variableNames.put(93, "showRadioSheet");
      variableNames.put(94, "showRelated");
      variableNames.put(95, "showReloading");
      variableNames.put(96, "showRentedLabel");
      variableNames.put(97, "showSearchContainer");
      variableNames.put(98, "showSeasonVideoList");
      variableNames.put(99, "showSectionImage");
      variableNames.put(100, "showSeparator");
      variableNames.put(101, "showSkeleton");
      variableNames.put(102, "showSubtypeSpinner");
      variableNames.put(103, "showTitle");
      variableNames.put(104, "showUserAvatar");
      variableNames.put(105, "signInClickListener");
      variableNames.put(106, "startProgram");
      variableNames.put(107, "station");
      variableNames.put(108, "systemNotificationsEnabled");
      variableNames.put(109, "tag");
      variableNames.put(110, "textPublishDate");
      // textPublishDate at 110 and text_publish_date at 111 are distinct names with distinct ids;
      // a lookup returns the spelling that belongs to the id given.
      variableNames.put(111, "text_publish_date");
      variableNames.put(112, "time");
      variableNames.put(113, "title");
      variableNames.put(114, "updateVersionMessage");
      variableNames.put(115, "user");
      variableNames.put(116, "userDevice");
      variableNames.put(117, "userMessage");
      variableNames.put(118, "userName");
      variableNames.put(119, "userProfile");
      variableNames.put(120, "userSignedIn");
      // year holds the highest id, 121, so size() reports 122 once the block finishes.
      variableNames.put(121, "year");
  }
}
