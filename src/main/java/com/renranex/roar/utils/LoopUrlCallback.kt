/*
 * Behaves exactly as LoopAssetCallback, with playLoops left at 0; it overrides nothing.
 */
package com.renranex.roar.utils

import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.entity.TeamFightAttackAnimTask

internal class LoopUrlCallback(task: TeamFightAttackAnimTask, view: SVGAImageView) : LoopAssetCallback(task, view)
