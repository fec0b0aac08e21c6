/*
 * Abstract data-binding holder for a card: it keeps the card's image, title and subtitle views as
 * final fields and declares setters for the content, title and click listener, whose values live
 * in the public mutable fields. Passing 0 to the superclass means no local observable fields are
 * tracked.
 */
package app.databinding;

public abstract class CardBaseBinding extends androidx.databinding.ViewDataBinding {

    public abstract void setContent(uy.com.tordevel.cds.models.CdsContent Content);

    public abstract void setTitle(String Title);

    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);
    public CardBaseBinding(Object bindingComponent, android.view.View root, androidx.appcompat.widget.AppCompatImageView imageView, androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public String title;
    public android.view.View.OnClickListener clickHandler;
    public uy.com.tordevel.cds.models.CdsContent content;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
}
