/*
 * Gives typed access to the twenty child views of the activity_debug layout. These are ten
 * AppCompatButtons, six ImageViews and six EditTexts. The inflate overloads create the tree from
 * that layout and pass its root to bind. bind finds each view by ID in a fixed order and throws at
 * the first missing one; only when all are found does it build the instance through the private
 * constructor. The root is kept private and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ActivityDebugBinding implements ViewBinding {
    /**
     * Filled by casting bind's argument to ConstraintLayout; a root of any other class makes bind
     * throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton binary;

    @NonNull
    public final AppCompatButton binaryInv;

    @NonNull
    public final EditText cannyThreshold1;

    @NonNull
    public final EditText cannyThreshold2;

    @NonNull
    public final AppCompatButton choose;

    @NonNull
    public final AppCompatButton circleDetect;

    @NonNull
    public final AppCompatButton contours;

    @NonNull
    public final AppCompatButton distance;

    @NonNull
    public final AppCompatButton hough;

    @NonNull
    public final AppCompatButton hsv;

    /**
     * Bound from the ID image_0, while image1 to image5 use IDs without an underscore, so renaming
     * IDs in the layout must keep this difference or bind will report the changed ID as missing.
     */
    @NonNull
    public final ImageView image0;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final EditText maxR;

    @NonNull
    public final EditText minR;

    @NonNull
    public final EditText param1;

    @NonNull
    public final EditText param2;

    /**
     * The parameter order must match the argument list at the end of bind, since all but the root
     * have types that differ only among three classes and a swap of two same-typed views would
     * compile.
     */
    private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton binary,
            @NonNull AppCompatButton binaryInv, @NonNull EditText cannyThreshold1,
            @NonNull EditText cannyThreshold2, @NonNull AppCompatButton choose,
            @NonNull AppCompatButton circleDetect, @NonNull AppCompatButton contours,
            @NonNull AppCompatButton distance, @NonNull AppCompatButton hough,
            @NonNull AppCompatButton hsv, @NonNull ImageView image0, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
            @NonNull ImageView image5, @NonNull EditText maxR, @NonNull EditText minR,
            @NonNull EditText param1, @NonNull EditText param2) {
        this.rootView = rootView;
        this.binary = binary;
        this.binaryInv = binaryInv;
        this.cannyThreshold1 = cannyThreshold1;
        this.cannyThreshold2 = cannyThreshold2;
        this.choose = choose;
        this.circleDetect = circleDetect;
        this.contours = contours;
        this.distance = distance;
        this.hough = hough;
        this.hsv = hsv;
        this.image0 = image0;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.maxR = maxR;
        this.minR = minR;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout parameters from a container and is
     * not attached.
     */
    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument stops the inflater from attaching; the parent, when given, still
        // supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        // addView is called on parent directly, so attachToParent true with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so the returned object refers to the same tree that was
        // added to the parent.
        return bind(root);
    }

    /**
     * Each found view is assigned to a typed local without an explicit cast, so a view of the
     * wrong class under a listed ID fails with ClassCastException rather than the missing-ID
     * error.
     */
    @NonNull
    public static ActivityDebugBinding bind(@NonNull View rootView) {
        // Updated before every lookup and read after the block, so it names the lookup that
        // failed.
        int id;
        // Any break jumps past the constructor call to the error path; when several IDs are
        // missing, the first in this order wins. For example, with both hough and param2 absent,
        // the message names hough.
        missingId: {
            id = R.id.binary;
            AppCompatButton binary = ViewBindings.findChildViewById(rootView, id);
            if (binary == null) {
                break missingId;
            }

            id = R.id.binary_inv;
            AppCompatButton binaryInv = ViewBindings.findChildViewById(rootView, id);
            if (binaryInv == null) {
                break missingId;
            }

            id = R.id.canny_threshold1;
            EditText cannyThreshold1 = ViewBindings.findChildViewById(rootView, id);
            if (cannyThreshold1 == null) {
                break missingId;
            }

            id = R.id.canny_threshold2;
            EditText cannyThreshold2 = ViewBindings.findChildViewById(rootView, id);
            if (cannyThreshold2 == null) {
                break missingId;
            }

            id = R.id.choose;
            AppCompatButton choose = ViewBindings.findChildViewById(rootView, id);
            if (choose == null) {
                break missingId;
            }

            // Unlike the other IDs, circleDetect is camel case in the layout, and the field takes
            // the same spelling.
            id = R.id.circleDetect;
            AppCompatButton circleDetect = ViewBindings.findChildViewById(rootView, id);
            if (circleDetect == null) {
                break missingId;
            }

            id = R.id.contours;
            AppCompatButton contours = ViewBindings.findChildViewById(rootView, id);
            if (contours == null) {
                break missingId;
            }

            id = R.id.distance;
            AppCompatButton distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.hough;
            AppCompatButton hough = ViewBindings.findChildViewById(rootView, id);
            if (hough == null) {
                break missingId;
            }

            id = R.id.hsv;
            AppCompatButton hsv = ViewBindings.findChildViewById(rootView, id);
            if (hsv == null) {
                break missingId;
            }

            id = R.id.image_0;
            ImageView image0 = ViewBindings.findChildViewById(rootView, id);
            if (image0 == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image5;
            ImageView image5 = ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.max_r;
            EditText maxR = ViewBindings.findChildViewById(rootView, id);
            if (maxR == null) {
                break missingId;
            }

            id = R.id.min_r;
            EditText minR = ViewBindings.findChildViewById(rootView, id);
            if (minR == null) {
                break missingId;
            }

            id = R.id.param1;
            EditText param1 = ViewBindings.findChildViewById(rootView, id);
            if (param1 == null) {
                break missingId;
            }

            id = R.id.param2;
            EditText param2 = ViewBindings.findChildViewById(rootView, id);
            if (param2 == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned a view.
            return new ActivityDebugBinding((ConstraintLayout) rootView, binary, binaryInv,
                    cannyThreshold1, cannyThreshold2, choose, circleDetect, contours, distance,
                    hough, hsv, image0, image1, image2, image3, image4, image5, maxR, minR, param1,
                    param2);
        }
        // Converts the failing numeric ID into its package:type/entry resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
