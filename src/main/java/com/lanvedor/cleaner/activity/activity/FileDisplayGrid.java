/*
 * Shows the files of one category, named by the "name" intent extra, in two tabs holding a
 * Received and a Sent fragment inside a ViewPager. Selection is driven from outside through sticky
 * ActionEvent messages on EventBus: entering selection mode sets a "Selected (n)" title and
 * rebuilds the options menu so the action menu appears. Share, delete and select-all are sent to
 * the adapter of whichever fragment sits at the ViewPager's current position. Leaving selection by
 * back, home, swipe or event clears that adapter's selection and restores the category title.
 */
package com.lanvedor.cleaner.activity.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennolin.cleaner.R;
import com.google.android.material.tabs.TabLayout;
import com.lanvedor.cleaner.activity.base.BaseActivity;
import com.lanvedor.cleaner.activity.helper.ActionEvent;
import com.lanvedor.cleaner.activity.helper.CleanerStickyEvent;

import cleaner.media.files.core.fragment.ReceivedFilesFragment;
import cleaner.media.files.core.fragment.SentFilesFragment;
import engine.app.adshandler.AHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileDisplayGrid extends BaseActivity {
    /**
     * Category name taken from the start intent; it is given to both fragments and drives every
     * title, and equalsIgnoreCase is called on it, so the extra must be present.
     */
    private String fileType;

    /**
     * True while items are being selected; onCreateOptionsMenu reads it to decide whether to
     * inflate the action menu, so each change is followed by invalidateOptionsMenu.
     */
    private boolean selectionMode = false;

    private TabLayout tabLayout;
    private Menu menu;
    private LinearLayout bannerLayout;
    private TabPagerAdapter pagerAdapter;

    public Toolbar toolbar;

    /**
     * Toggle state for the select-all item: false means the next tap selects everything and shows
     * the checked icon, true means it deselects and leaves selection mode.
     */
    private boolean allSelected;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_main_viepager);

        bannerLayout = findViewById(R.id.banner);
        // The banner view built by AHandler is placed into the layout's banner container.
        View v = AHandler.getInstance().getBannerView(this);
        bannerLayout.addView(v);

        Window window = getWindow();


        // Translucent status is cleared and system bar background drawing enabled so the following
        // setStatusBarColor call takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.header_color));
        allSelected =false;
        if (null == getIntent()) { //Bail if invalid state was passed in
            return;
        } else {
            fileType = getIntent().getStringExtra("name"); //Get the file type from the start intent
        }
        toolbar = findViewById(R.id.toolbar);
        // Title rule: "Doc" gives "Documents", "Gif" gives "GIFs", anything else gets an "s"
        // appended, so "Image" becomes "Images"; matching ignores case.
        if (fileType.equalsIgnoreCase("Doc")) {
            toolbar.setTitle("Documents");
        } else if (fileType.equalsIgnoreCase("Gif")) {
            toolbar.setTitle("GIFs");
        } else {
            toolbar.setTitle(fileType + "s");
            Log.i("image>>>", "onCreate: "+toolbar.getTitle());
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        viewPager = findViewById(R.id.viewpager); //Set the adapter for displaying the content into the viewpager and set the tab layout
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Any scroll movement while selecting leaves selection mode, rebuilds the menu, clears
            // the current page's selection and restores the title.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Swiping between tabs leaves selection mode
                if (selectionMode) {
                    Log.i("check<<>>","onBackPressed: ");
                    selectionMode = false;
                    invalidateOptionsMenu();
                    refreshCurrentPage();
                    allSelected=false;
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Each time a tab becomes selected, AHandler is asked to show a full-screen ad.
                AHandler.getInstance().showFullAds(FileDisplayGrid.this, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tabs are built from the adapter's page titles, giving "Received" at position 0 and
        // "Sent" at position 1.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Clears the selection of the fragment at the current position and puts back the category
     * title; it does not change selectionMode or allSelected, which callers reset themselves.
     */
    public void refreshCurrentPage() {

        // getItem hands back the instance stored in the adapter's list, so the adapter field
        // reached below belongs to that same object.
        Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());

       String check = "Test onBackPressed///"+f;


        if (f instanceof SentFilesFragment) {
            Log.i("check<<>>2222", "onBackPressed: ");
            ((SentFilesFragment) f).adapter.clearSelection();
        } else if (f instanceof ReceivedFilesFragment) {
            ((ReceivedFilesFragment) f).adapter.clearSelection();
        }
        if (fileType.equalsIgnoreCase("Doc")) {
            toolbar.setTitle("Documents");
        } else if (fileType.equalsIgnoreCase("Gif")) {
            toolbar.setTitle("GIFs");
        } else {
            Log.i("check<<>>333", "onBackPressed: ");
            toolbar.setTitle(fileType + "s");
        }
    }
    @Override
    public void onBackPressed() {
        // Back first leaves selection mode if it is on; only a second press, with nothing
        // selected, runs the normal back behaviour.
        if (selectionMode) {
            Log.i("check<<>>","onBackPressed: ");
            selectionMode = false;
            invalidateOptionsMenu();
            refreshCurrentPage();
            allSelected=false;
        } else {
            Log.i("check<<>>11","onBackPressed: ");
            super.onBackPressed();
        }
    }

    /**
     * Same title rule as in onCreate, used after deleting and after deselecting all.
     */
    private void updateTitle() {
        if (fileType.equalsIgnoreCase("Doc")) {
            toolbar.setTitle("Documents");
        } else if (fileType.equalsIgnoreCase("Gif")) {
            toolbar.setTitle("GIFs");
        } else {
            toolbar.setTitle(fileType + "s");
        }
    }

    /**
     * Received is added before Sent, which fixes their positions at 0 and 1; both must be added
     * before setAdapter reads the count.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ReceivedFilesFragment.newInstance(fileType),"Received");
        pagerAdapter.addFragment(SentFilesFragment.newInstance(fileType), "Sent");
        // A limit of 2 keeps the other page alive when there are only two, so neither fragment's
        // view is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so the select-all handler can change the icon of its first item later.
        this.menu = menu;

        if (selectionMode) {
            getMenuInflater().inflate(R.menu.whats_cleaner_menu, menu);
        }
        // Returning true keeps the menu shown even when selection mode is off and nothing was
        // inflated.
        return true;
    }

    /**
     * Sticky delivery means the last ActionEvent posted sticky is handed over again when this
     * activity registers in onStart; MAIN_ORDERED queues handling on the main thread after the
     * current work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(ActionEvent event) {
        System.out.println("in here onevent second 001 "+event.getValue());

        String t = "Test onEventcheckk..."+event.getValue();

        // 9999: enter selection mode, 8888: leave it, 9001: reload the current page
        if (event.getValue() == 9999L) {
            Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (f instanceof SentFilesFragment) {
                // The count is the size of the adapter's selectedFiles, so three selected files
                // give "Selected (3)".
                toolbar.setTitle("Selected (" + ((SentFilesFragment) f).adapter.selectedFiles.size() + ")");
            } else if (f instanceof ReceivedFilesFragment) {
                Log.i("check<<>>3332222","onBackPressed: title");
                toolbar.setTitle("Selected (" + ((ReceivedFilesFragment) f).adapter.selectedFiles.size() + ")");
            }
            System.out.println("in here onevent second 002 "+event.getValue());

            selectionMode = true;
            invalidateOptionsMenu();
            // The event object is changed to 100 so that, if it is the retained sticky instance, a
            // later redelivery no longer matches 9999 and does not re-enter selection mode.
            event.setValue(100L);
        }else if (event.getValue() == 8888L) {
            System.out.println("in here onevent second 003 "+event.getValue());
            selectionMode = false;
            allSelected = false;
            invalidateOptionsMenu();
            // The current fragment's selection is cleared and its files are loaded again.
            Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (f instanceof SentFilesFragment) {
                System.out.println("in here onevent second 004 "+event.getValue());
                ((SentFilesFragment) f).adapter.clearSelection();
                ((SentFilesFragment) f).loadFiles();
            } else if (f instanceof ReceivedFilesFragment) {
                System.out.println("in here onevent second 005 "+event.getValue());
                ((ReceivedFilesFragment) f).adapter.clearSelection();
                ((ReceivedFilesFragment) f).loadFiles();
               }

            System.out.println("in here onevent second 006 "+event.getValue());

        } else if (event.getValue() == 9001L) {
            // Posting 8888 while handling this event queues that second event behind the current
            // one, so loadFiles below runs first and the 8888 branch then clears the selection and
            // loads once more.
            EventBus.getDefault().post(new ActionEvent(8888L));
            Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (f instanceof SentFilesFragment) {
                ((SentFilesFragment) f).loadFiles();
            } else if (f instanceof ReceivedFilesFragment) {
                ((ReceivedFilesFragment) f).loadFiles();
            }

        } else if (event.getValue() == 3545L) {
            Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());

        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The fragment at the current position is looked up once and used by every menu action
        // below.
        Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (id == R.id.share) {
            if (f instanceof SentFilesFragment) {
                ((SentFilesFragment) f).adapter.shareSelected();
            } else if (f instanceof ReceivedFilesFragment) {
                ((ReceivedFilesFragment) f).adapter.shareSelected();
            }
        }
        if (id == R.id.delete) {
            // The fragment is copied into a final local so the dialog's listener can reach it when
            // Yes is pressed later.
            final Fragment currentFrag = f;

            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("Delete Images ");
            ab.setMessage("Are you sure want to delete file ?");
            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (currentFrag instanceof SentFilesFragment) {
                        ((SentFilesFragment) currentFrag).adapter.deleteSelected();
                    } else if (currentFrag instanceof ReceivedFilesFragment) {
                        ((ReceivedFilesFragment) currentFrag).adapter.deleteSelected();
                    }
                    // After deleting, only the plain category title is put back.
                    updateTitle();
                }
            });
            ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ab.create().show();
        }
        if (id == android.R.id.home) {
            // Up arrow behaves like back: leaves selection mode if active, otherwise closes the
            // activity.
            if (selectionMode) {
                selectionMode = false;
                invalidateOptionsMenu();
                allSelected = false;
                f = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (f instanceof SentFilesFragment) {
                    ((SentFilesFragment) f).adapter.clearSelection();
                } else if (f instanceof ReceivedFilesFragment) {
                    ((ReceivedFilesFragment) f).adapter.clearSelection();
                }
                if (fileType.equalsIgnoreCase("Doc")) {
                    toolbar.setTitle("Documents");
                } else if (fileType.equalsIgnoreCase("Gif")) {
                    toolbar.setTitle("GIFs");
                } else {
                    toolbar.setTitle(fileType + "s");
                }
            } else {
                finish();
            }
        }
        if (id == R.id.deselected_all) {

            // When everything is selected, this tap deselects all and leaves selection mode, so
            // invalidateOptionsMenu removes the action menu again.
            if(allSelected==true)
            {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.uncheck_white_filled));

                if(f instanceof SentFilesFragment)
                {
                    ((SentFilesFragment) f).adapter.deselectAll();
                    selectionMode = false;
                    invalidateOptionsMenu();
                }else if(f instanceof ReceivedFilesFragment) {
                    ((ReceivedFilesFragment) f).adapter.deselectAll();
                    selectionMode = false;
                    invalidateOptionsMenu();

                }
                allSelected=false;
                updateTitle();
            }else {

                menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.check_white_filled));

                if(f instanceof SentFilesFragment)
                {
                    ((SentFilesFragment) f).adapter.selectAll();
                    // The title uses getItemCount, the number of items in the adapter, rather than
                    // the selected set.
                    toolbar.setTitle("Selected (" + ((SentFilesFragment) f).adapter.getItemCount() + ")");

                }else if(f instanceof ReceivedFilesFragment){
                    Log.i("check<<>>3331111","onBackPressed: title");
                    ((ReceivedFilesFragment) f).adapter.selectAll();
                    toolbar.setTitle("Selected (" + ((ReceivedFilesFragment) f).adapter.getItemCount() + ")");

                }
                Log.i("image>>>1111", "onCreate: "+toolbar.getTitle());
                allSelected=true;
            }


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering here, paired with unregistering in onStop, means events are only handled
        // while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // On stop, any retained CleanerStickyEvent is also removed, so it is not handed to the
        // next subscriber that registers.
        CleanerStickyEvent stickyEvent = EventBus.getDefault().getStickyEvent(CleanerStickyEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
    /**
     * Holds the tab fragments and their titles in two lists kept aligned by index; addFragment
     * must add one of each, since getItem and getPageTitle both index by position.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        public void addFragment(Fragment fragment, String s) {
            fragments.add(fragment);
            titles.add(s);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
