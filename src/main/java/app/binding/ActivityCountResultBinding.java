/*
 * Holds typed references to the views of the activity_count_result layout, so callers need no
 * findViewById calls. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up seventeen child views by ID, wraps the included bottom bar in its
 * own BottomBarBinding, and hands everything to the private constructor. Because bind throws at
 * the first ID it cannot find, an instance exists only when every listed view was present, and
 * getRoot then returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.CountResultView;

public final class ActivityCountResultBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind fills it by casting the view it receives to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final ImageView back;

    /**
     * A nested binding for the included bottom_bar view rather than a plain View, so that layout's
     * children are reached through this object.
     */
    @NonNull
    public final BottomBarBinding bottomBar;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout cameraTop;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView countImage;

    /**
     * bind assigns the view found under count_mask to this type without an explicit cast, so a
     * view of another class under that ID raises ClassCastException at the assignment.
     */
    @NonNull
    public final CountResultView countMask;

    @NonNull
    public final ConstraintLayout countResult;

    @NonNull
    public final ImageView edit;

    @NonNull
    public final TextView editTitle;

    @NonNull
    public final PhotoView image;

    @NonNull
    public final ConstraintLayout recognitionLayout;

    @NonNull
    public final ConstraintLayout resultContent;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView timeTag;

    @NonNull
    public final TextView unit;

    /**
     * Only stores references; every lookup and null check has already happened in bind.
     */
    private ActivityCountResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
            @NonNull ImageView back, @NonNull BottomBarBinding bottomBar,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout cameraTop,
            @NonNull TextView count, @NonNull ImageView countImage, @NonNull CountResultView countMask,
            @NonNull ConstraintLayout countResult, @NonNull ImageView edit,
            @NonNull TextView editTitle, @NonNull PhotoView image,
            @NonNull ConstraintLayout recognitionLayout, @NonNull ConstraintLayout resultContent,
            @NonNull ImageView share, @NonNull TextView timeTag, @NonNull TextView unit) {
        this.rootView = rootView;
        this.appName = appName;
        this.back = back;
        this.bottomBar = bottomBar;
        this.bottomLayout = bottomLayout;
        this.cameraTop = cameraTop;
        this.count = count;
        this.countImage = countImage;
        this.countMask = countMask;
        this.countResult = countResult;
        this.edit = edit;
        this.editTitle = editTitle;
        this.image = image;
        this.recognitionLayout = recognitionLayout;
        this.resultContent = resultContent;
        this.share = share;
        this.timeTag = timeTag;
        this.unit = unit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the root gets no layout parameters from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when a parent is given: the parent is still used to build the root's
        // layout parameters, while attaching is left to the caller's flag below.
        View root = inflater.inflate(R.layout.activity_count_result, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent ID, and ClassCastException if rootView
     * is not a ConstraintLayout or a found view does not match its field's type.
     */
    @NonNull
    public static ActivityCountResultBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup just failed.
        int id;
        // The lookups run in the order written and a break skips the rest, so only the earliest
        // missing ID is reported. For example, if count and share are both absent, count is
        // reached first and the message names count.
        missingId: {
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // The included layout is bound as soon as its root is found, before the remaining IDs
            // are checked.
            BottomBarBinding binding_bottomBar = BottomBarBinding.bind(bottomBar);

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.camera_top;
            ConstraintLayout cameraTop = ViewBindings.findChildViewById(rootView, id);
            if (cameraTop == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.count_image;
            ImageView countImage = ViewBindings.findChildViewById(rootView, id);
            if (countImage == null) {
                break missingId;
            }

            id = R.id.count_mask;
            CountResultView countMask = ViewBindings.findChildViewById(rootView, id);
            if (countMask == null) {
                break missingId;
            }

            id = R.id.count_result;
            ConstraintLayout countResult = ViewBindings.findChildViewById(rootView, id);
            if (countResult == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.edit_title;
            TextView editTitle = ViewBindings.findChildViewById(rootView, id);
            if (editTitle == null) {
                break missingId;
            }

            id = R.id.image;
            PhotoView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recognition_layout;
            ConstraintLayout recognitionLayout = ViewBindings.findChildViewById(rootView, id);
            if (recognitionLayout == null) {
                break missingId;
            }

            id = R.id.result_content;
            ConstraintLayout resultContent = ViewBindings.findChildViewById(rootView, id);
            if (resultContent == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.time_tag;
            TextView timeTag = ViewBindings.findChildViewById(rootView, id);
            if (timeTag == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned a view.
            return new ActivityCountResultBinding((ConstraintLayout) rootView, appName, back,
                    binding_bottomBar, bottomLayout, cameraTop, count, countImage, countMask,
                    countResult, edit, editTitle, image, recognitionLayout, resultContent, share,
                    timeTag, unit);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
