/*
 * Pushes a set of plain toolbar settings onto an action bar and a toolbar data binding. Callers
 * set the public fields and then call apply, which reads every field afresh and so can be called
 * again after any change. apply first sets the action bar's home-as-up and title flags. When the
 * binding is present, it then resolves four spinner widths in pixels from dimension resources,
 * copies the visibility flags and title into the binding, and sizes the two spinners according to
 * compact and showSpinners. A null action bar, binding, view, context, resources or LayoutParams
 * is skipped rather than causing a failure.
 */
package app.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.cds.extensions.ExtensionsKt;

import app.databinding.LayoutToolbarBinding;

public final class ToolbarController {

    /**
     * May be null; every use is null-checked, so in that case apply only updates the binding.
     */
    public final ActionBar actionBar;
    public final LayoutToolbarBinding views;
    /**
     * Set from views.toolbar on each apply that passes the binding check, and used only as the
     * source of the Context for resource lookups; it is null before then.
     */
    public Toolbar toolbar;

    /**
     * Feeds setShowMenu and, together with showSpinners, selects which widths the two spinners
     * receive at the end of apply.
     */
    public boolean compact;
    /**
     * Both default to true, so a new controller shows the up arrow and the title unless the caller
     * turns them off.
     */
    public boolean homeAsUpEnabled = true;
    public boolean showTitleEnabled = true;
    /**
     * Feeds setShowSpinner and defaults to false, so when compact is also false the spinners get
     * the subtype width and 0.
     */
    public boolean showSpinners;

    /**
     * In apply, filterVisible goes to setShowSearch, genreVisible to setShowCast and
     * subtypeVisible to setShowAvatar; subtypeVisible defaults to false.
     */
    public boolean filterVisible = true;
    public boolean genreVisible = true;
    public boolean subtypeVisible;

    /**
     * Starts empty rather than null, so a controller whose title is never set shows an empty
     * title.
     */
    public String title = "";

    public ToolbarController(ActionBar actionBar,
                             LayoutToolbarBinding views) {
        this.actionBar = actionBar;
        this.views = views;
    }

    public final void apply() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        }
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(showTitleEnabled);
        }

        // Everything below, including the binding flags and the spinner widths, runs only when
        // ExtensionsKt.isNull(views) is false; the inner views != null checks repeat that guard.
        if (!ExtensionsKt.isNull(views)) {
            toolbar = views != null ? views.toolbar : null;

            // Resolves default_subtype_spinner_width through the toolbar's Context and falls back
            // to 0 when the toolbar, context or resources are null.
            int defaultSubtypeSpinnerTwoPaneWidth;
            if (toolbar != null) {
                Context context = toolbar.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        defaultSubtypeSpinnerTwoPaneWidth = resources.getDimensionPixelSize(R.dimen.default_subtype_spinner_width);
                    } else {
                        defaultSubtypeSpinnerTwoPaneWidth = 0;
                    }
                } else {
                    defaultSubtypeSpinnerTwoPaneWidth = 0;
                }
            } else {
                defaultSubtypeSpinnerTwoPaneWidth = 0;
            }

            // The other three widths fall back to a dp size scaled by the system display density
            // and truncated to int: 100 for the genre width, 80 for the small subtype width and
            // 130 for the wide genre width. At density 2.625 these give 262, 210 and 341 px.
            int defaultGenreSpinnerTwoPaneWidth;
            if (toolbar != null) {
                Context context = toolbar.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        defaultGenreSpinnerTwoPaneWidth = resources.getDimensionPixelSize(R.dimen.default_genre_spinner_width);
                    } else {
                        defaultGenreSpinnerTwoPaneWidth = (int) (100.0F * Resources.getSystem().getDisplayMetrics().density);
                    }
                } else {
                    defaultGenreSpinnerTwoPaneWidth = (int) (100.0F * Resources.getSystem().getDisplayMetrics().density);
                }
            } else {
                defaultGenreSpinnerTwoPaneWidth = (int) (100.0F * Resources.getSystem().getDisplayMetrics().density);
            }

            int defaultSubtypeSpinnerTwoPaneSmallWidth;
            if (toolbar != null) {
                Context context = toolbar.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        defaultSubtypeSpinnerTwoPaneSmallWidth = resources.getDimensionPixelSize(R.dimen.default_subtype_spinner_small_width);
                    } else {
                        defaultSubtypeSpinnerTwoPaneSmallWidth = (int) (80.0F * Resources.getSystem().getDisplayMetrics().density);
                    }
                } else {
                    defaultSubtypeSpinnerTwoPaneSmallWidth = (int) (80.0F * Resources.getSystem().getDisplayMetrics().density);
                }
            } else {
                defaultSubtypeSpinnerTwoPaneSmallWidth = (int) (80.0F * Resources.getSystem().getDisplayMetrics().density);
            }

            int defaultGenreSpinnerTwoPaneWideWidth;
            if (toolbar != null) {
                Context context = toolbar.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        defaultGenreSpinnerTwoPaneWideWidth = resources.getDimensionPixelSize(R.dimen.default_genre_spinner_wide_width);
                    } else {
                        defaultGenreSpinnerTwoPaneWideWidth = (int) (130.0F * Resources.getSystem().getDisplayMetrics().density);
                    }
                } else {
                    defaultGenreSpinnerTwoPaneWideWidth = (int) (130.0F * Resources.getSystem().getDisplayMetrics().density);
                }
            } else {
                defaultGenreSpinnerTwoPaneWideWidth = (int) (130.0F * Resources.getSystem().getDisplayMetrics().density);
            }

            // The setters run on every apply with the current field values, so clearing a field
            // passes false on the next apply.
            if (views != null) {
                views.setShowSearch(filterVisible);
            }

            if (views != null) {
                views.setShowCast(genreVisible);
            }

            if (views != null) {
                views.setShowAvatar(subtypeVisible);
            }

            if (views != null) {
                views.setShowMenu(compact);
            }

            if (views != null) {
                views.setShowSpinner(showSpinners);
            }

            if (views != null) {
                TextView titleView = views.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

            // Widths are written in place into each spinner's existing LayoutParams. Compact with
            // spinners gives first = small subtype width and second = wide genre width. Spinners
            // without compact give first = 0 and second = genre width. Without spinners, compact
            // or not, the result is first = subtype width and second = 0.
            if (compact && showSpinners) {
                if (views != null) {
                    View firstSpinner = views.firstSpinner;
                    if (firstSpinner != null) {
                        ViewGroup.LayoutParams layoutParams = firstSpinner.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = defaultSubtypeSpinnerTwoPaneSmallWidth;
                        }
                    }
                }

                if (views != null) {
                    View secondSpinner = views.secondSpinner;
                    if (secondSpinner != null) {
                        ViewGroup.LayoutParams layoutParams = secondSpinner.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = defaultGenreSpinnerTwoPaneWideWidth;
                        }
                    }
                }
            } else if (!compact && showSpinners) {
                if (views != null) {
                    View firstSpinner = views.firstSpinner;
                    if (firstSpinner != null) {
                        ViewGroup.LayoutParams layoutParams = firstSpinner.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = 0;
                        }
                    }
                }

                if (views != null) {
                    View secondSpinner = views.secondSpinner;
                    if (secondSpinner != null) {
                        ViewGroup.LayoutParams layoutParams = secondSpinner.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = defaultGenreSpinnerTwoPaneWidth;
                        }
                    }
                }
            } else if (compact && !showSpinners) {
                if (views != null) {
                    View firstSpinner = views.firstSpinner;
                    if (firstSpinner != null) {
                        ViewGroup.LayoutParams layoutParams = firstSpinner.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = defaultSubtypeSpinnerTwoPaneWidth;
                        }
                    }
                }

                // Returning here just ends apply, because this branch is its last step; the first
                // spinner's width set above still stands.
                if (views == null) {
                    return;
                }

                View secondSpinner = views.secondSpinner;
                if (secondSpinner == null) {
                    return;
                }

                ViewGroup.LayoutParams layoutParams = secondSpinner.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }

                layoutParams.width = 0;
            } else {
                // Reached only when compact and showSpinners are both false.
                if (views != null) {
                    View firstSpinner = views.firstSpinner;
                    if (firstSpinner != null) {
                        ViewGroup.LayoutParams layoutParams = firstSpinner.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = defaultSubtypeSpinnerTwoPaneWidth;
                        }
                    }
                }

                if (views == null) {
                    return;
                }

                View secondSpinner = views.secondSpinner;
                if (secondSpinner == null) {
                    return;
                }

                ViewGroup.LayoutParams layoutParams = secondSpinner.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }

                layoutParams.width = 0;
            }

        }
    }

}
