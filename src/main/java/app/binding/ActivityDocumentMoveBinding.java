/*
 * Binds the activity_document_move layout: a title bar, a path area, a RecyclerView, a footer with
 * two text buttons, and an included root_dir layout. The inflate overloads build the tree and pass
 * its root to bind, which finds each view by ID in order. bind wraps the included layout in a
 * RootDirBinding and throws at the first ID it cannot find. Only a fully resolved tree reaches the
 * private constructor, after which getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;
import com.tools.app.view.TitleBar;

public final class ActivityDocumentMoveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView createFolderBtn;

    @NonNull
    public final ConstraintLayout docFooter;

    @NonNull
    public final TextView moveBtn;

    @NonNull
    public final LinearLayoutCompat pathContainer;

    @NonNull
    public final ConstraintLayout pathLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included root_dir layout, created in bind from the view found under
     * that ID.
     */
    @NonNull
    public final RootDirBinding rootDir;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only assigns references; bind has already checked every one for null.
     */
    private ActivityDocumentMoveBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView createFolderBtn, @NonNull ConstraintLayout docFooter,
            @NonNull TextView moveBtn, @NonNull LinearLayoutCompat pathContainer,
            @NonNull ConstraintLayout pathLayout, @NonNull RecyclerView recyclerView,
            @NonNull RootDirBinding rootDir, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.createFolderBtn = createFolderBtn;
        this.docFooter = docFooter;
        this.moveBtn = moveBtn;
        this.pathContainer = pathContainer;
        this.pathLayout = pathLayout;
        this.recyclerView = recyclerView;
        this.rootDir = rootDir;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so no container supplies layout parameters and nothing is attached.
     */
    @NonNull
    public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here; attaching is done below only when the caller asks for it.
        View root = inflater.inflate(R.layout.activity_document_move, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentMoveBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skipping the constructor, and the code after
        // it reports the ID still held in id.
        missingId: {
            id = R.id.create_folder_btn;
            TextView createFolderBtn = ViewBindings.findChildViewById(rootView, id);
            if (createFolderBtn == null) {
                break missingId;
            }

            id = R.id.doc_footer;
            ConstraintLayout docFooter = ViewBindings.findChildViewById(rootView, id);
            if (docFooter == null) {
                break missingId;
            }

            id = R.id.move_btn;
            TextView moveBtn = ViewBindings.findChildViewById(rootView, id);
            if (moveBtn == null) {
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
            View rootDir = ViewBindings.findChildViewById(rootView, id);
            if (rootDir == null) {
                break missingId;
            }
            // The nested binding is built before title_bar is checked, so it is created even when
            // bind later fails on that ID.
            RootDirBinding binding_rootDir = RootDirBinding.bind(rootDir);

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Casting rootView here throws ClassCastException if the inflated root is not a
            // ConstraintLayout.
            return new ActivityDocumentMoveBinding((ConstraintLayout) rootView, createFolderBtn,
                    docFooter, moveBtn, pathContainer, pathLayout, recyclerView, binding_rootDir,
                    titleBar);
        }
        // getResourceName gives the readable package:type/entry form of the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
