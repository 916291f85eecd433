package com.renranex.roar.entity

/**
 * One SVGA animation queued for a team-fight seat (AudioPlayerHolder keeps a list of these in the
 * seat view's tag) or for the shared attack layer. loop 1 plays once; loop -1 repeats until
 * leftTime (ms) runs out.
 */
class TeamFightAttackAnimTask {
    /**
     * Asset path such as "svga/team_fight_harmed.svga", or an http URL; empty for none.
     */
    var svgaPath: String = ""

    var loop: Int = 1

    /**
     * Milliseconds the loop still has to run.
     */
    var leftTime: Int = 0

    var playing: Boolean = false

    /**
     * 1 harmed (shows the countdown), 2 dead.
     */
    var user_game_status: Int = 0

    /**
     * RED or BLUE, for the attack animation.
     */
    var team: String? = null
}
