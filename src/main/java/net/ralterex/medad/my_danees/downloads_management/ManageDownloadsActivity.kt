/*
 * Shows a downloads-management screen whose pie chart draws three fixed slices as a ring, with a
 * back button on the toolbar and a click handler on the content card. The base class builds the
 * view from createBinding and exposes it as binding, which onCreate then fills in.
 */
package net.ralterex.medad.my_danees.downloads_management

import app.inject.ActivityInjector
import android.graphics.Color
import android.os.Bundle
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PieChartBinding
import downloads.callbacks.DownloadsClickListener
import ir.mahozad.android.PieChart

@AndroidEntryPoint
class ManageDownloadsActivity : AssistantBaseActivity<PieChartBinding>() {

    init {
        // Sets the navigator and settings store (ActivityInjector kind 12) once a context exists.
        addOnContextAvailableListener(ActivityInjector(this, 12))
    }

    override fun createBinding() = PieChartBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The values add up to 1.0 (0.77 + 0.03 + 0.2); the last slice is grey with alpha 60, so
        // it shows faintly.
        val instructorList = listOf(
            PieChart.Slice(color = Color.rgb(0, 71, 108), value = 0.77f),
            PieChart.Slice(color = Color.rgb(197, 197, 255), value = 0.03f),
            PieChart.Slice(color = Color.argb(60, 200, 200, 200), value = 0.2f),
        )

        with(binding.chart) {
            slices = instructorList
            startAngle = -90
            isLegendsPercentageEnabled = false
            gradientType = PieChart.GradientType.RADIAL
            // With a 0.65 hole ratio, the chart draws as a ring rather than a filled disc.
            holeRatio = 0.65f
            labelType = PieChart.LabelType.NONE
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.contentLayout.rootCard.setOnClickListener(DownloadsClickListener(this, 1))
    }
}
