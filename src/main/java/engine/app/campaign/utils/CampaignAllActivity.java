/*
 * Lists every campaign from CampaignHandler's stored reply in a column, one view per redirection
 * in the reply's order. onCreate sets up the toolbar, measures the screen width and reads the
 * header extras, then walks the redirections. Large non-ADS entries become full-width image rows,
 * small non-ADS entries become text or image cards, and ADS entries become ad views from AHandler
 * chosen by adType. Tapped cards open a URL through CampaignConstant or call its onDialogClick for
 * DEEPLINK. If no reply has been stored, only the toolbar and header show.
 */
package engine.app.campaign.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.pnd.adshandler.R;

import com.squareup.picasso.Picasso;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignConstant;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.Redirection;

import app.text.TextBuilders;

import java.util.List;

public class CampaignAllActivity extends AppCompatActivity {
    public LinearLayout container;
    public Toolbar toolbar;
    /**
     * Screen width in pixels, read once in onCreate and used to size the large campaign images.
     */
    public int screenWidth;
    public AHandler adHandler;
    public CampaignConstant constant;
    public Activity activity;
    public LayoutInflater inflater;
    public CampaignHandler campaignHandler;
    public List<Redirection> redirections;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.campaign_all_activity);
        this.toolbar = (Toolbar)this.findViewById(R.id.campaignToolbar);
        this.setSupportActionBar(this.toolbar);
        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        Display display = this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getSize fills point with the display width and height in pixels, and only the width is
        // kept.
        display.getSize(point);
        this.screenWidth = point.x;
        this.adHandler = AHandler.getInstance();
        this.activity = this;
        this.constant = new CampaignConstant(this);
        this.inflater = LayoutInflater.from(this);
        this.container = (LinearLayout)this.findViewById(R.id.campaignContainer);
        CampaignHandler.getInstance();
        // Reads the shared object through the static field; getInstance returns the same object.
        this.campaignHandler = CampaignHandler.instance;
        Intent intent = this.getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // Header and footer are shown as given, so empty values leave blank text views; a
                // missing "_is_icon" reads as false and leaves the icon invisible.
                String header = intent.getExtras().getString("_header");
                String footer = intent.getExtras().getString("_footer");
                boolean isIcon = intent.getExtras().getBoolean("_is_icon");
                this.subtitleView = (TextView)this.findViewById(R.id.tv_subTitle);
                this.titleView = (TextView)this.findViewById(R.id.tv_title);
                this.iconView = (ImageView)this.findViewById(R.id.iv_icon);
                this.titleView.setText(header);
                this.subtitleView.setText(footer);
                if(isIcon) {
                    this.iconView.setVisibility(0);
                } else {
                    this.iconView.setVisibility(4);
                }
            }
        }

        // The reply is read once here, so a reply that arrives after onCreate adds no views to
        // this screen.
        CampaignResponse response = this.campaignHandler.response;
        List<Redirection> redirectionList = null;
        List<Redirection> responseRedirections;
        if(response != null) {
            responseRedirections = response.redirection;
        } else {
            responseRedirections = null;
        }

        // Builds rows only when a reply with a redirection list exists;
        // CampaignHandler.setResponse has already sorted that list, so rows follow ascending
        // priority.
        if(responseRedirections != null) {
            if(response != null) {
                redirectionList = response.redirection;
            }

            this.redirections = redirectionList;

            // Debug printout of each entry's priority, type and adType before any views are built.
            for(Redirection redirection : redirectionList) {
                System.out.println(TextBuilders.newBuilderWith("147 prio all prio ").append(redirection.priority).append(" ").append(redirection.type).append(" ").append(redirection.adType).toString());
            }

            for(int i = 0; i < this.redirections.size(); ++i) {
                View view = null;
                // Each entry takes one of four branches by isLarge and by whether type is "ADS";
                // type must be non-null, since equalsIgnoreCase is called on it.
                if(this.redirections.get(i).isLarge) {
                    if(!this.redirections.get(i).type.equalsIgnoreCase("ADS")) {
                        final Redirection redirection1 = this.redirections.get(i);
                        View largeImageView = this.inflater.inflate(R.layout.campaign_large_row, null);
                        ImageView largeImage = (ImageView)largeImageView.findViewById(R.id.largeImageCampaign);
                        if(redirection1.imageUrl != null && !redirection1.imageUrl.equalsIgnoreCase("")) {
                            String imageUrl = redirection1.imageUrl;
                            // Example: with a 1080-pixel screen and a 16-pixel ad_one_padding,
                            // Picasso resizes the image to 1080 − 16 − 16 = 1048 pixels wide and
                            // ad_one_banner_height pixels tall.
                            int width = this.screenWidth - this.resToPixels(R.dimen.ad_one_padding) - this.resToPixels(R.dimen.ad_one_padding);
                            int bannerHeight = this.resToPixels(R.dimen.ad_one_banner_height);
                            // The transparent placeholder fills the slot until Picasso delivers
                            // the image.
                            Picasso.get().load(imageUrl).resize(width, bannerHeight).placeholder(R.drawable.transparent).into(largeImage);
                        }

                        largeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Large image taps open the URL, or call onDialogClick for
                                // DEEPLINK without looking at deeplink; openLink itself ignores a
                                // null url.
                                if(redirection1.type.equalsIgnoreCase("URL")) {
                                    CampaignAllActivity.this.constant.openLink(CampaignAllActivity.this.activity, redirection1.url);
                                } else if(redirection1.type.equalsIgnoreCase("DEEPLINK")) {
                                    CampaignAllActivity.this.constant.onDialogClick();
                                }

                            }
                        });
                        view = largeImageView;
                    } else {
                        final Redirection redirection = this.redirections.get(i);
                        System.out.println(TextBuilders.newBuilderWith("0621 floating ").append(redirection.adType).toString());
                        // adType picks the ad view: "BANNER" and "N_S" give a banner, "N_L" a
                        // large native and "N_M" a medium native; any other value leaves view
                        // null, so nothing is added.
                        if(redirection.adType.equalsIgnoreCase("BANNER")) {
                            view = this.adHandler.getBannerView(this.activity);
                        } else if(redirection.adType.equalsIgnoreCase("N_L")) {
                            view = this.adHandler.getNativeLargeView(this.activity);
                        } else if(redirection.adType.equalsIgnoreCase("N_M")) {
                            view = this.adHandler.getNativeMediumView(this.activity);
                        } else if(redirection.adType.equalsIgnoreCase("N_S")) {
                            view = this.adHandler.getBannerView(this.activity);
                        }
                    }
                } else if(!this.redirections.get(i).type.equalsIgnoreCase("ADS")) {
                    final Redirection redirection = this.redirections.get(i);
                    View smallImageView;
                    ImageView smallImage;
                    // layoutType must be non-null here; "text" in any case gives a text card, and
                    // anything else gives an image card.
                    if(redirection.layoutType.equalsIgnoreCase("text")) {
                        smallImageView = this.inflater.inflate(R.layout.campaign_small_text_row, null);
                        CardView root = (CardView)smallImageView.findViewById(R.id.smallRoot);
                        if(redirection.bgColor != null && !redirection.bgColor.equalsIgnoreCase("")) {
                            root.setCardBackgroundColor(Color.parseColor(redirection.bgColor));
                        }

                        TextView header = (TextView)smallImageView.findViewById(R.id.header);
                        TextView footer = (TextView)smallImageView.findViewById(R.id.footer);
                        ImageView thumb = (ImageView)smallImageView.findViewById(R.id.thumb);
                        Button button = (Button)smallImageView.findViewById(R.id.btn_campaign);
                        // This shape becomes the button background even when no buttonBgColor is
                        // given, so every text-card button gets 8-pixel rounded corners, with no
                        // fill when the color is missing.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(8.0F);
                        // Each optional field is applied only when non-null and non-empty, so the
                        // layout's defaults stay otherwise; color fields must parse with
                        // Color.parseColor, or it throws.
                        if(redirection.headerText != null && !redirection.headerText.equalsIgnoreCase("")) {
                            header.setText(redirection.headerText);
                        }

                        if(redirection.headerTextColor != null && !redirection.headerTextColor.equalsIgnoreCase("")) {
                            header.setTextColor(Color.parseColor(redirection.headerTextColor));
                        }

                        if(redirection.footerText != null && !redirection.footerText.equalsIgnoreCase("")) {
                            footer.setText(redirection.footerText);
                        }

                        if(redirection.footerTextColor != null && !redirection.footerTextColor.equalsIgnoreCase("")) {
                            footer.setTextColor(Color.parseColor(redirection.footerTextColor));
                        }

                        if(redirection.imageUrl != null && !redirection.imageUrl.equalsIgnoreCase("")) {
                            Picasso.get().load(redirection.imageUrl).into(thumb);
                        }

                        if(redirection.buttonText != null && !redirection.buttonText.equalsIgnoreCase("")) {
                            button.setText(redirection.buttonText);
                        }

                        if(redirection.buttonBgColor != null && !redirection.buttonBgColor.equalsIgnoreCase("")) {
                            gradientDrawable.setColor(Color.parseColor(redirection.buttonBgColor));
                        }

                        button.setBackground(gradientDrawable);
                        if(redirection.buttonTextColor != null && !redirection.buttonTextColor.equalsIgnoreCase("")) {
                            button.setTextColor(Color.parseColor(redirection.buttonTextColor));
                        }

                        // Button and card share the same behaviour, so a tap on either acts alike:
                        // URL needs a non-null url and DEEPLINK a non-null deeplink, and other
                        // types do nothing.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(redirection.type.equalsIgnoreCase("URL")) {
                                    if(redirection.url != null) {
                                        CampaignAllActivity.this.constant.openLink(CampaignAllActivity.this.activity, redirection.url);
                                    }
                                } else if(redirection.type.equalsIgnoreCase("DEEPLINK") && redirection.deeplink != null) {
                                    CampaignAllActivity.this.constant.onDialogClick();
                                }

                            }
                        });
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(redirection.type.equalsIgnoreCase("URL")) {
                                    if(redirection.url != null) {
                                        CampaignAllActivity.this.constant.openLink(CampaignAllActivity.this.activity, redirection.url);
                                    }
                                } else if(redirection.type.equalsIgnoreCase("DEEPLINK") && redirection.deeplink != null) {
                                    CampaignAllActivity.this.constant.onDialogClick();
                                }

                            }
                        });
                    } else {
                        smallImageView = this.inflater.inflate(R.layout.campaign_small_image_row, null);
                        smallImage = (ImageView)smallImageView.findViewById(R.id.iv_small_image);
                        RelativeLayout parentLayout = (RelativeLayout)smallImageView.findViewById(R.id.parentLayout);
                        // Prints the entry's priority for debugging; the text-card branch prints
                        // nothing.
                        StringBuilder priorityMessage = TextBuilders.newBuilderWith("please print prio ");
                        int priority = redirection.priority;
                        System.out.println(priorityMessage.append(priority).toString());
                        if(redirection.imageUrl != null && !redirection.imageUrl.equalsIgnoreCase("")) {
                            Picasso.get().load(redirection.imageUrl).into(smallImage);
                        }

                        parentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(redirection.type.equalsIgnoreCase("URL")) {
                                    CampaignAllActivity.this.constant.openLink(CampaignAllActivity.this.activity, redirection.url);
                                } else if(redirection.type.equalsIgnoreCase("DEEPLINK")) {
                                    CampaignAllActivity.this.constant.onDialogClick();
                                }

                            }
                        });
                    }

                    view = smallImageView;
                } else {
                    final Redirection redirection = this.redirections.get(i);
                    // For small ADS entries "N_S" gives a medium native view, whereas large ADS
                    // entries map "N_S" to a banner.
                    if(redirection.adType.equalsIgnoreCase("BANNER")) {
                        view = this.adHandler.getBannerView(this.activity);
                    } else if(redirection.adType.equalsIgnoreCase("N_L")) {
                        view = this.adHandler.getNativeLargeView(this.activity);
                    } else if(redirection.adType.equalsIgnoreCase("N_M")) {
                        view = this.adHandler.getNativeMediumView(this.activity);
                    } else if(redirection.adType.equalsIgnoreCase("N_S")) {
                        view = this.adHandler.getNativeMediumView(this.activity);
                    }
                }

                // view is null for ADS entries with an unmatched adType, and those entries are
                // skipped.
                if(view != null && this.container != null) {
                    this.container.addView(view);
                    // Margins are set after addView because rows inflated with a null parent have
                    // no layout params until the container supplies LinearLayout ones; only
                    // DEEPLINK and URL rows get the margin.
                    if(this.redirections.get(i).type.equalsIgnoreCase("DEEPLINK") || this.redirections.get(i).type.equalsIgnoreCase("URL")) {
                        int margin = this.activity.getResources().getDimensionPixelSize(R.dimen.campaign_padding);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
                        params.setMargins(margin, margin, margin, margin);
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        AHandler.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen when the toolbar's up arrow is tapped, then still passes the item to
        // the superclass.
        if(item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public final int resToPixels(int resId) {
        // getDimension returns pixels as a float, and the cast truncates, so 24.75 becomes 24.
        return (int)this.activity.getResources().getDimension(resId);
    }
}
