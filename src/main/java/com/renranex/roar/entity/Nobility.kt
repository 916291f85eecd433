package com.renranex.roar.entity

import java.io.Serializable

/**
 * A user's nobility rank (贵族), handed whole to UserCardBinder for the badge and the online style.
 * The app reads none of its fields. SimpleUserResult carries it through a Bundle, so it
 * stays Serializable.
 */
class Nobility : Serializable
