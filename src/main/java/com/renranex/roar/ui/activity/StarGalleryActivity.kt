/*
 * Pages through a list of photo URLs taken from the intent, one full-size ImageView a page, each
 * loaded by Glide into a StarPhotoTarget. The back button finishes the screen. processPhotoEvent
 * makes a tap on a given photo do the same.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.lianlwl.erpang.R

/**
 * Photos full screen, one a page, opened at page_index of star_photo_list; a tap on a photo or
 * the back button closes it.
 */
class StarGalleryActivity : AppCompatActivity() {

    /**
     * Set in onCreate, so reading it before then throws.
     */
    lateinit var loadingView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_star_gallery)
        loadingView = findViewById(R.id.galleryLoading)
        findViewById<View>(R.id.galleryBack).setOnClickListener(FinishClickListener(this))
        // A missing extra gives an empty list, so the pager has no pages.
        val photos = intent.getStringArrayListExtra("star_photo_list") ?: arrayListOf()
        val pager = findViewById<ViewPager>(R.id.galleryPager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = photos.size

            // instantiateItem returns the page view itself, so identity is enough to match a view
            // to its page.
            override fun isViewFromObject(view: View, page: Any): Boolean = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val photo = ImageView(container.context)
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Glide is tied to the activity, so loads stop with its lifecycle. Each bitmap
                // goes to a StarPhotoTarget that holds this activity and the page's view.
                Glide.with(this@StarGalleryActivity).asBitmap().load(photos[position]).into(StarPhotoTarget(this@StarGalleryActivity, photo))
                return photo
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        // ViewPager clamps an index past either end to the nearest page. With an empty list it
        // does nothing.
        pager.currentItem = intent.getIntExtra("page_index", 0)
    }

    /** A photo is shown: a tap on it closes the gallery. */
    fun processPhotoEvent(photo: ImageView) {
        photo.setOnClickListener(FinishClickListener(this))
    }
}
