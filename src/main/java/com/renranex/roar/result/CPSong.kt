package com.renranex.roar.result

import java.io.Serializable

/**
 * CP签约的音乐 (FlintPublicResult.cpRecordSong, key cp_record_song). Nothing reads its fields yet.
 */
class CPSong : Serializable
