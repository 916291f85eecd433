/*
 * Same one-shot behaviour as OnceAssetCallback, under its own type, nothing overridden.
 */
package com.renranex.roar.utils

import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.entity.TeamFightAttackAnimTask

internal class OnceUrlCallback(task: TeamFightAttackAnimTask, view: SVGAImageView) : OnceAssetCallback(task, view)
