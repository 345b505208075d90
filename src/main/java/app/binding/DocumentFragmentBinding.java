/*
 * Binds the fragment_document layout. inflate builds the tree, and bind finds thirty-six children
 * by id in the same order as the fields, then passes them with the root to the private
 * constructor. One child, root_dir, is not stored as a raw view; it is wrapped in its own
 * RootDirBinding, so that nested binding is built as part of this one. The fields span header and
 * footer containers, text views named for document and folder operations, a search box, the
 * RecyclerView, path views, and six sort option texts with their containers. Any missing child
 * stops binding with an exception naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class DocumentFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind fills it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFolder;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView docAmount;

  @NonNull
  public final TextView docDelete;

  @NonNull
  public final ConstraintLayout docFooter;

  @NonNull
  public final ConstraintLayout docHeader;

  @NonNull
  public final TextView docMove;

  @NonNull
  public final TextView docRename;

  @NonNull
  public final TextView docShare;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ConstraintLayout floating;

  @NonNull
  public final TextView folderDelete;

  @NonNull
  public final FrameLayout folderFloatingLayout;

  @NonNull
  public final TextView folderMove;

  @NonNull
  public final TextView folderRename;

  /**
   * The three line fields are typed as plain View, so callers get only View methods on them; bind
   * checks only that each is present.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayoutCompat pathContainer;

  @NonNull
  public final ConstraintLayout pathLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view: bind wraps the root_dir child with RootDirBinding.bind,
   * so that child's views are reached through this object.
   */
  @NonNull
  public final RootDirBinding rootDir;

  /**
   * An EditText, so callers can read and edit its text directly without a cast.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView sortClose;

  @NonNull
  public final ConstraintLayout sortItems;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final TextView sortNameAsc;

  @NonNull
  public final TextView sortNameDesc;

  @NonNull
  public final TextView sortSizeAsc;

  @NonNull
  public final TextView sortSizeDesc;

  @NonNull
  public final TextView sortTimeAsc;

  @NonNull
  public final TextView sortTimeDesc;

  @NonNull
  public final ImageView style;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Many parameters share a type, most of them TextView or ConstraintLayout. Swapping two
   * arguments in the bind call would still compile but wire fields to the wrong views, so keep
   * this order aligned with the call in bind.
   */
  private DocumentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFolder, @NonNull ImageView back, @NonNull TextView docAmount,
      @NonNull TextView docDelete, @NonNull ConstraintLayout docFooter,
      @NonNull ConstraintLayout docHeader, @NonNull TextView docMove, @NonNull TextView docRename,
      @NonNull TextView docShare, @NonNull TextView empty, @NonNull ConstraintLayout floating,
      @NonNull TextView folderDelete, @NonNull FrameLayout folderFloatingLayout,
      @NonNull TextView folderMove, @NonNull TextView folderRename, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull LinearLayoutCompat pathContainer,
      @NonNull ConstraintLayout pathLayout, @NonNull RecyclerView recyclerView,
      @NonNull RootDirBinding rootDir, @NonNull EditText search, @NonNull TextView selectAll,
      @NonNull ImageView sort, @NonNull ImageView sortClose, @NonNull ConstraintLayout sortItems,
      @NonNull ConstraintLayout sortLayout, @NonNull TextView sortNameAsc,
      @NonNull TextView sortNameDesc, @NonNull TextView sortSizeAsc, @NonNull TextView sortSizeDesc,
      @NonNull TextView sortTimeAsc, @NonNull TextView sortTimeDesc, @NonNull ImageView style,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.addFolder = addFolder;
    this.back = back;
    this.docAmount = docAmount;
    this.docDelete = docDelete;
    this.docFooter = docFooter;
    this.docHeader = docHeader;
    this.docMove = docMove;
    this.docRename = docRename;
    this.docShare = docShare;
    this.empty = empty;
    this.floating = floating;
    this.folderDelete = folderDelete;
    this.folderFloatingLayout = folderFloatingLayout;
    this.folderMove = folderMove;
    this.folderRename = folderRename;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.pathContainer = pathContainer;
    this.pathLayout = pathLayout;
    this.recyclerView = recyclerView;
    this.rootDir = rootDir;
    this.search = search;
    this.selectAll = selectAll;
    this.sort = sort;
    this.sortClose = sortClose;
    this.sortItems = sortItems;
    this.sortLayout = sortLayout;
    this.sortNameAsc = sortNameAsc;
    this.sortNameDesc = sortNameDesc;
    this.sortSizeAsc = sortSizeAsc;
    this.sortSizeDesc = sortSizeDesc;
    this.sortTimeAsc = sortTimeAsc;
    this.sortTimeDesc = sortTimeDesc;
    this.style = style;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done separately below.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that failed,
    // and the code after the labeled block turns it into the exception message.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping every later lookup and the
    // constructor. For example, if add_folder, back and doc_amount are found but doc_delete is
    // not, id equals R.id.doc_delete at the break, and the message names doc_delete.
    missingId: {
      id = R.id.add_folder;
      ImageView addFolder = ViewBindings.findChildViewById(rootView, id);
      if (addFolder == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.doc_amount;
      TextView docAmount = ViewBindings.findChildViewById(rootView, id);
      if (docAmount == null) {
        break missingId;
      }

      id = R.id.doc_delete;
      TextView docDelete = ViewBindings.findChildViewById(rootView, id);
      if (docDelete == null) {
        break missingId;
      }

      id = R.id.doc_footer;
      ConstraintLayout docFooter = ViewBindings.findChildViewById(rootView, id);
      if (docFooter == null) {
        break missingId;
      }

      id = R.id.doc_header;
      ConstraintLayout docHeader = ViewBindings.findChildViewById(rootView, id);
      if (docHeader == null) {
        break missingId;
      }

      id = R.id.doc_move;
      TextView docMove = ViewBindings.findChildViewById(rootView, id);
      if (docMove == null) {
        break missingId;
      }

      id = R.id.doc_rename;
      TextView docRename = ViewBindings.findChildViewById(rootView, id);
      if (docRename == null) {
        break missingId;
      }

      id = R.id.doc_share;
      TextView docShare = ViewBindings.findChildViewById(rootView, id);
      if (docShare == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.floating;
      ConstraintLayout floating = ViewBindings.findChildViewById(rootView, id);
      if (floating == null) {
        break missingId;
      }

      id = R.id.folder_delete;
      TextView folderDelete = ViewBindings.findChildViewById(rootView, id);
      if (folderDelete == null) {
        break missingId;
      }

      id = R.id.folder_floating_layout;
      FrameLayout folderFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderFloatingLayout == null) {
        break missingId;
      }

      id = R.id.folder_move;
      TextView folderMove = ViewBindings.findChildViewById(rootView, id);
      if (folderMove == null) {
        break missingId;
      }

      id = R.id.folder_rename;
      TextView folderRename = ViewBindings.findChildViewById(rootView, id);
      if (folderRename == null) {
        break missingId;
      }

      // line1 and line3 take their id constants from com.youth.banner.R, while line2 uses the
      // app's R. Each constant must match the id the layout gives that view, or the lookup returns
      // null and binding fails here.
      id = com.youth.banner.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.youth.banner.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.path_container;
      LinearLayoutCompat pathContainer = ViewBindings.findChildViewById(rootView, id);
      if (pathContainer == null) {
        break missingId;
      }

      id = R.id.path_layout;
      ConstraintLayout pathLayout = ViewBindings.findChildViewById(rootView, id);
      if (pathLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_dir;
      // Looked up as a plain View because a binding will wrap it; a null here breaks out like any
      // other lookup, so RootDirBinding.bind is only called on a found view.
      View rootDir = ViewBindings.findChildViewById(rootView, id);
      if (rootDir == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws therefore
      // surfaces ahead of a missing search, select_all or later view, and those are never reported
      // in that case.
      RootDirBinding binding_rootDir = RootDirBinding.bind(rootDir);

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_close;
      ImageView sortClose = ViewBindings.findChildViewById(rootView, id);
      if (sortClose == null) {
        break missingId;
      }

      id = R.id.sort_items;
      ConstraintLayout sortItems = ViewBindings.findChildViewById(rootView, id);
      if (sortItems == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_name_asc;
      TextView sortNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortNameAsc == null) {
        break missingId;
      }

      id = R.id.sort_name_desc;
      TextView sortNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortNameDesc == null) {
        break missingId;
      }

      id = R.id.sort_size_asc;
      TextView sortSizeAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortSizeAsc == null) {
        break missingId;
      }

      id = R.id.sort_size_desc;
      TextView sortSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortSizeDesc == null) {
        break missingId;
      }

      id = R.id.sort_time_asc;
      TextView sortTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortTimeAsc == null) {
        break missingId;
      }

      id = R.id.sort_time_desc;
      TextView sortTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortTimeDesc == null) {
        break missingId;
      }

      id = R.id.style;
      ImageView style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all thirty-six children were found; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout, even when its children matched.
      return new DocumentFragmentBinding((ConstraintLayout) rootView, addFolder, back, docAmount,
          docDelete, docFooter, docHeader, docMove, docRename, docShare, empty, floating,
          folderDelete, folderFloatingLayout, folderMove, folderRename, line1, line2, line3,
          pathContainer, pathLayout, recyclerView, binding_rootDir, search, selectAll, sort,
          sortClose, sortItems, sortLayout, sortNameAsc, sortNameDesc, sortSizeAsc, sortSizeDesc,
          sortTimeAsc, sortTimeDesc, style, topBar);
    }
    // Converts the failed id into its full resource name; the NullPointerException is how a layout
    // lacking a required view surfaces to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
