/*
 * Connects the views of one profile header layout to typed fields, so callers can reach each child
 * without repeated lookups. inflate builds the layout from R.layout.u2 and passes its root to
 * bind. bind finds each required child by resource id, wraps each included sub-layout in its own
 * binding class, and hands everything to the private constructor. All fields are final and set
 * once, so an instance does not change after it is built. If a lookup comes back null, bind stops
 * and passes the missing id's resource name to BindingErrors.missingView.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.common.view.tv.MarqueeTextView;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

/**
 * Holds the root plus one reference per required child. Because it implements ViewBinding, generic
 * code can reach the root through getRoot without knowing this type.
 */
public final class ViewProfileHeadBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind fills it by
   * casting the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings for four included children of the same item layout. Each was built by
   * ItemProfileAlbumBinding.bind on its included view, so its own fields are already looked up.
   */
  @NonNull
  public final ItemProfileAlbumBinding inAlbum1;

  @NonNull
  public final ItemProfileAlbumBinding inAlbum2;

  @NonNull
  public final ItemProfileAlbumBinding inAlbum3;

  @NonNull
  public final ItemProfileAlbumBinding inAlbum4;

  /**
   * Four nested bindings built the same way with ItemProfileMedalBinding, one per included child,
   * assigned in the order of their lookups in bind.
   */
  @NonNull
  public final ItemProfileMedalBinding inMedal1;

  @NonNull
  public final ItemProfileMedalBinding inMedal2;

  @NonNull
  public final ItemProfileMedalBinding inMedal3;

  @NonNull
  public final ItemProfileMedalBinding inMedal4;

  /**
   * Binding for a single included child, created by ViewUidWhiteBinding.bind while this class's
   * bind runs.
   */
  @NonNull
  public final ViewUidWhiteBinding inUid;

  /**
   * Plain ImageView children. All are required, so none of them is null once an instance exists.
   */
  @NonNull
  public final ImageView ivAgent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  /**
   * Four image slots, each filled in bind from its own id. They are separate fields rather than an
   * array, so code that handles all four must name each one.
   */
  @NonNull
  public final ImageView ivMoment1;

  @NonNull
  public final ImageView ivMoment2;

  @NonNull
  public final ImageView ivMoment3;

  @NonNull
  public final ImageView ivMoment4;

  /**
   * The declared type is what the generic lookup in bind casts to. If the layout changes a view's
   * class without this field changing, bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowName;

  @NonNull
  public final TextView tvGiftWallCount;

  /**
   * Declared as MarqueeTextView rather than TextView, so the layout's view at this id must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MarqueeTextView tvGuild;

  @NonNull
  public final TextView tvMedalCount;

  @NonNull
  public final TextView tvMomentCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorName;

  /**
   * Containers are held as their concrete layout types, such as ConstraintLayout, LinearLayout,
   * HorizontalScrollView and FrameLayout, so callers can use those APIs without casting.
   */
  @NonNull
  public final ConstraintLayout vAlbum;

  @NonNull
  public final ConstraintLayout vAlbumImage;

  @NonNull
  public final TextView vAlbumTag;

  @NonNull
  public final ConstraintLayout vAnchor;

  /**
   * Typed only as View, so any view class at this id satisfies bind. Callers need their own cast
   * to use anything beyond View methods.
   */
  @NonNull
  public final View vAnchorRank;

  @NonNull
  public final FrameLayout vBannerImage;

  @NonNull
  public final LinearLayout vCertList;

  @NonNull
  public final HorizontalScrollView vCertRow;

  /**
   * Also typed as plain View; it accepts any view class at its id.
   */
  @NonNull
  public final View vFansClub;

  @NonNull
  public final LinearLayout vGender;

  @NonNull
  public final TextView vGiftWallTag;

  /**
   * ImageSvgaView children. Like tvGuild, each needs the layout's view to be this class or a
   * subclass.
   */
  @NonNull
  public final ImageSvgaView vHeadFrame;

  @NonNull
  public final ImageSvgaView vHeadWidget;

  @NonNull
  public final ConstraintLayout vInfo;

  @NonNull
  public final ConstraintLayout vMedal;

  @NonNull
  public final ConstraintLayout vMedalImage;

  @NonNull
  public final LinearLayout vMedalList;

  @NonNull
  public final HorizontalScrollView vMedalRow;

  @NonNull
  public final TextView vMedalTag;

  @NonNull
  public final ConstraintLayout vMoment;

  @NonNull
  public final ConstraintLayout vMomentImage;

  @NonNull
  public final TextView vMomentTag;

  @NonNull
  public final ConstraintLayout vRelation;

  @NonNull
  public final ConstraintLayout vUser;

  /**
   * Private, so bind is the only way to get an instance, and every field comes from a successful
   * lookup. The parameter order must match the argument list at the end of bind. Many neighbouring
   * parameters share a type, such as the run of TextViews, so swapping two of them still compiles
   * but wires fields to the wrong views.
   */
  private ViewProfileHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemProfileAlbumBinding inAlbum1, @NonNull ItemProfileAlbumBinding inAlbum2,
      @NonNull ItemProfileAlbumBinding inAlbum3, @NonNull ItemProfileAlbumBinding inAlbum4,
      @NonNull ItemProfileMedalBinding inMedal1, @NonNull ItemProfileMedalBinding inMedal2,
      @NonNull ItemProfileMedalBinding inMedal3, @NonNull ItemProfileMedalBinding inMedal4,
      @NonNull ViewUidWhiteBinding inUid, @NonNull ImageView ivAgent, @NonNull ImageView ivCover,
      @NonNull ImageView ivGender, @NonNull ImageView ivHead, @NonNull ImageView ivMoment1,
      @NonNull ImageView ivMoment2, @NonNull ImageView ivMoment3, @NonNull ImageView ivMoment4,
      @NonNull TextView tvAge, @NonNull TextView tvAlbumCount, @NonNull TextView tvFans,
      @NonNull TextView tvFansName, @NonNull TextView tvFollow, @NonNull TextView tvFollowName,
      @NonNull TextView tvGiftWallCount, @NonNull MarqueeTextView tvGuild,
      @NonNull TextView tvMedalCount, @NonNull TextView tvMomentCount, @NonNull TextView tvName,
      @NonNull TextView tvNote, @NonNull TextView tvVisitor, @NonNull TextView tvVisitorName,
      @NonNull ConstraintLayout vAlbum, @NonNull ConstraintLayout vAlbumImage,
      @NonNull TextView vAlbumTag, @NonNull ConstraintLayout vAnchor, @NonNull View vAnchorRank,
      @NonNull FrameLayout vBannerImage, @NonNull LinearLayout vCertList,
      @NonNull HorizontalScrollView vCertRow, @NonNull View vFansClub,
      @NonNull LinearLayout vGender, @NonNull TextView vGiftWallTag,
      @NonNull ImageSvgaView vHeadFrame, @NonNull ImageSvgaView vHeadWidget,
      @NonNull ConstraintLayout vInfo, @NonNull ConstraintLayout vMedal,
      @NonNull ConstraintLayout vMedalImage, @NonNull LinearLayout vMedalList,
      @NonNull HorizontalScrollView vMedalRow, @NonNull TextView vMedalTag,
      @NonNull ConstraintLayout vMoment, @NonNull ConstraintLayout vMomentImage,
      @NonNull TextView vMomentTag, @NonNull ConstraintLayout vRelation,
      @NonNull ConstraintLayout vUser) {
    // Each parameter goes into the field of the same name. Because the fields are final, this is
    // the only place they are set.
    this.rootView = rootView;
    this.inAlbum1 = inAlbum1;
    this.inAlbum2 = inAlbum2;
    this.inAlbum3 = inAlbum3;
    this.inAlbum4 = inAlbum4;
    this.inMedal1 = inMedal1;
    this.inMedal2 = inMedal2;
    this.inMedal3 = inMedal3;
    this.inMedal4 = inMedal4;
    this.inUid = inUid;
    this.ivAgent = ivAgent;
    this.ivCover = ivCover;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivMoment1 = ivMoment1;
    this.ivMoment2 = ivMoment2;
    this.ivMoment3 = ivMoment3;
    this.ivMoment4 = ivMoment4;
    this.tvAge = tvAge;
    this.tvAlbumCount = tvAlbumCount;
    this.tvFans = tvFans;
    this.tvFansName = tvFansName;
    this.tvFollow = tvFollow;
    this.tvFollowName = tvFollowName;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvGuild = tvGuild;
    this.tvMedalCount = tvMedalCount;
    this.tvMomentCount = tvMomentCount;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvVisitor = tvVisitor;
    this.tvVisitorName = tvVisitorName;
    this.vAlbum = vAlbum;
    this.vAlbumImage = vAlbumImage;
    this.vAlbumTag = vAlbumTag;
    this.vAnchor = vAnchor;
    this.vAnchorRank = vAnchorRank;
    this.vBannerImage = vBannerImage;
    this.vCertList = vCertList;
    this.vCertRow = vCertRow;
    this.vFansClub = vFansClub;
    this.vGender = vGender;
    this.vGiftWallTag = vGiftWallTag;
    this.vHeadFrame = vHeadFrame;
    this.vHeadWidget = vHeadWidget;
    this.vInfo = vInfo;
    this.vMedal = vMedal;
    this.vMedalImage = vMedalImage;
    this.vMedalList = vMedalList;
    this.vMedalRow = vMedalRow;
    this.vMedalTag = vMedalTag;
    this.vMoment = vMoment;
    this.vMomentImage = vMomentImage;
    this.vMomentTag = vMomentTag;
    this.vRelation = vRelation;
    this.vUser = vUser;
  }

  /**
   * Returns the same view object that was passed to bind, after its cast to ConstraintLayout. It
   * does not inflate or copy anything.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no parent to
   * build layout params from, so sizing is left to whoever adds the root to a parent later.
   */
  @NonNull
  public static ViewProfileHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and returns its binding. When attachToParent is true, parent must not be
   * null, because parent.addView is called on it directly and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static ViewProfileHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root instead of
    // parent, and bind needs that root. parent is still passed so the inflater can build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.u2, parent, false);
    // Attaching by hand after inflation ends in the same view tree as letting the inflater attach,
    // while keeping root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind fills the fields from root whether or not it was attached.
    return bind(root);
  }

  /**
   * Finds every required child under rootView in a fixed order and returns a binding only when all
   * of them are found. It works on any view already inflated from this layout, whether it came
   * from inflate or from elsewhere in a hierarchy.
   */
  @NonNull
  public static ViewProfileHeadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so the
    // error code after the block can read the id that failed.
    int id;
    // Each break missingId jumps to the statement after this block and skips the return. Since id
    // is set just before each lookup, it then names the first child not found. Example: if the
    // first four lookups succeed and the fifth finds nothing, id equals R.id.B when the block is
    // left.
    missingId: {
      id = R.id.w;
      // findChildViewById is generic, so its result is cast to the variable's declared type on
      // assignment. A view of an unrelated class throws ClassCastException here instead of
      // yielding null.
      View inAlbum1 = ViewBindings.findChildViewById(rootView, id);
      if (inAlbum1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. A missing child inside the
      // included layout is therefore reported by ItemProfileAlbumBinding.bind before any later
      // lookup here runs.
      ItemProfileAlbumBinding binding_inAlbum1 = ItemProfileAlbumBinding.bind(inAlbum1);

      id = R.id.x;
      View inAlbum2 = ViewBindings.findChildViewById(rootView, id);
      if (inAlbum2 == null) {
        break missingId;
      }
      ItemProfileAlbumBinding binding_inAlbum2 = ItemProfileAlbumBinding.bind(inAlbum2);

      id = R.id.y;
      View inAlbum3 = ViewBindings.findChildViewById(rootView, id);
      if (inAlbum3 == null) {
        break missingId;
      }
      ItemProfileAlbumBinding binding_inAlbum3 = ItemProfileAlbumBinding.bind(inAlbum3);

      id = R.id.z;
      View inAlbum4 = ViewBindings.findChildViewById(rootView, id);
      if (inAlbum4 == null) {
        break missingId;
      }
      ItemProfileAlbumBinding binding_inAlbum4 = ItemProfileAlbumBinding.bind(inAlbum4);

      id = R.id.B;
      View inMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (inMedal1 == null) {
        break missingId;
      }
      ItemProfileMedalBinding binding_inMedal1 = ItemProfileMedalBinding.bind(inMedal1);

      id = R.id.C;
      View inMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (inMedal2 == null) {
        break missingId;
      }
      ItemProfileMedalBinding binding_inMedal2 = ItemProfileMedalBinding.bind(inMedal2);

      id = R.id.D;
      View inMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (inMedal3 == null) {
        break missingId;
      }
      ItemProfileMedalBinding binding_inMedal3 = ItemProfileMedalBinding.bind(inMedal3);

      id = R.id.E;
      View inMedal4 = ViewBindings.findChildViewById(rootView, id);
      if (inMedal4 == null) {
        break missingId;
      }
      ItemProfileMedalBinding binding_inMedal4 = ItemProfileMedalBinding.bind(inMedal4);

      id = R.id.L;
      View inUid = ViewBindings.findChildViewById(rootView, id);
      if (inUid == null) {
        break missingId;
      }
      // Same pattern for the one included child of the other layout type; a failure inside
      // ViewUidWhiteBinding.bind happens before the ImageView lookups below.
      ViewUidWhiteBinding binding_inUid = ViewUidWhiteBinding.bind(inUid);

      // From here on, found views are stored directly, with no nested binding built from them.
      id = R.id.c0;
      ImageView ivAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.C0;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.o1;
      ImageView ivMoment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment1 == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView ivMoment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment2 == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView ivMoment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment3 == null) {
        break missingId;
      }

      id = R.id.r1;
      ImageView ivMoment4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment4 == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.W3;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.J4;
      TextView tvFollowName = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowName == null) {
        break missingId;
      }

      id = R.id.W4;
      TextView tvGiftWallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallCount == null) {
        break missingId;
      }

      // The result is assigned to a MarqueeTextView variable, so the view at this id must be that
      // class or a subclass.
      id = R.id.X4;
      MarqueeTextView tvGuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild == null) {
        break missingId;
      }

      id = R.id.s5;
      TextView tvMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalCount == null) {
        break missingId;
      }

      id = R.id.z5;
      TextView tvMomentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentCount == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.T6;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.U6;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.k7;
      ConstraintLayout vAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum == null) {
        break missingId;
      }

      id = R.id.l7;
      ConstraintLayout vAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (vAlbumImage == null) {
        break missingId;
      }

      id = R.id.m7;
      TextView vAlbumTag = ViewBindings.findChildViewById(rootView, id);
      if (vAlbumTag == null) {
        break missingId;
      }

      id = R.id.n7;
      ConstraintLayout vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // Declared as View, so this lookup fails only when the id is absent, never because of the
      // view's class.
      id = R.id.o7;
      View vAnchorRank = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorRank == null) {
        break missingId;
      }

      id = R.id.A7;
      FrameLayout vBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (vBannerImage == null) {
        break missingId;
      }

      id = R.id.Q7;
      LinearLayout vCertList = ViewBindings.findChildViewById(rootView, id);
      if (vCertList == null) {
        break missingId;
      }

      id = R.id.R7;
      HorizontalScrollView vCertRow = ViewBindings.findChildViewById(rootView, id);
      if (vCertRow == null) {
        break missingId;
      }

      id = R.id.C8;
      View vFansClub = ViewBindings.findChildViewById(rootView, id);
      if (vFansClub == null) {
        break missingId;
      }

      id = R.id.H8;
      LinearLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.P8;
      TextView vGiftWallTag = ViewBindings.findChildViewById(rootView, id);
      if (vGiftWallTag == null) {
        break missingId;
      }

      // Both head views below are assigned to ImageSvgaView variables, so the cast applies to each
      // of them.
      id = R.id.W8;
      ImageSvgaView vHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (vHeadFrame == null) {
        break missingId;
      }

      id = R.id.Y8;
      ImageSvgaView vHeadWidget = ViewBindings.findChildViewById(rootView, id);
      if (vHeadWidget == null) {
        break missingId;
      }

      id = R.id.m9;
      ConstraintLayout vInfo = ViewBindings.findChildViewById(rootView, id);
      if (vInfo == null) {
        break missingId;
      }

      id = R.id.M9;
      ConstraintLayout vMedal = ViewBindings.findChildViewById(rootView, id);
      if (vMedal == null) {
        break missingId;
      }

      id = R.id.N9;
      ConstraintLayout vMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (vMedalImage == null) {
        break missingId;
      }

      id = R.id.O9;
      LinearLayout vMedalList = ViewBindings.findChildViewById(rootView, id);
      if (vMedalList == null) {
        break missingId;
      }

      id = R.id.Q9;
      HorizontalScrollView vMedalRow = ViewBindings.findChildViewById(rootView, id);
      if (vMedalRow == null) {
        break missingId;
      }

      id = R.id.R9;
      TextView vMedalTag = ViewBindings.findChildViewById(rootView, id);
      if (vMedalTag == null) {
        break missingId;
      }

      id = R.id.pa;
      ConstraintLayout vMoment = ViewBindings.findChildViewById(rootView, id);
      if (vMoment == null) {
        break missingId;
      }

      id = R.id.qa;
      ConstraintLayout vMomentImage = ViewBindings.findChildViewById(rootView, id);
      if (vMomentImage == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView vMomentTag = ViewBindings.findChildViewById(rootView, id);
      if (vMomentTag == null) {
        break missingId;
      }

      id = R.id.Vb;
      ConstraintLayout vRelation = ViewBindings.findChildViewById(rootView, id);
      if (vRelation == null) {
        break missingId;
      }

      // Last of the 55 lookups. Getting past this check means every required child, including
      // those behind the nested bindings, was found.
      id = R.id.Id;
      ConstraintLayout vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child is found. A root
      // of another class therefore fails here with ClassCastException, not at the start of bind.
      return new ViewProfileHeadBinding((ConstraintLayout) rootView, binding_inAlbum1,
          binding_inAlbum2, binding_inAlbum3, binding_inAlbum4, binding_inMedal1, binding_inMedal2,
          binding_inMedal3, binding_inMedal4, binding_inUid, ivAgent, ivCover, ivGender, ivHead,
          ivMoment1, ivMoment2, ivMoment3, ivMoment4, tvAge, tvAlbumCount, tvFans, tvFansName,
          tvFollow, tvFollowName, tvGiftWallCount, tvGuild, tvMedalCount, tvMomentCount, tvName,
          tvNote, tvVisitor, tvVisitorName, vAlbum, vAlbumImage, vAlbumTag, vAnchor, vAnchorRank,
          vBannerImage, vCertList, vCertRow, vFansClub, vGender, vGiftWallTag, vHeadFrame,
          vHeadWidget, vInfo, vMedal, vMedalImage, vMedalList, vMedalRow, vMedalTag, vMoment,
          vMomentImage, vMomentTag, vRelation, vUser);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric id into its
    // resource name for the message, and it throws Resources.NotFoundException if the id has no
    // name.
    BindingErrors.missingView("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Runs only if BindingErrors.missingView returns normally; the caller then receives null
    // instead of a binding.
    return null;
  }
}
