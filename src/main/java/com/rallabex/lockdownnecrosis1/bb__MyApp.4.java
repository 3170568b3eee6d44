package com.rallabex.lockdownnecrosis1;

/**
 * The three Remove methods assume the array is non-empty and the argument's bb_index is its
 * current slot.
 */
class bb__MyApp extends bb_app_App{

	public void bbm_AddWave(int bbt_w){
		if (bbt_w == 0) {
			for (int bbt_q = 1; bbt_q <= 10; bbt_q++) {
				if (bbt_q % 2 != 0) {
					int bbt_itype = 1;
					if (bb_std_lang.arrayLength(bb_.bb_unitArray) > 0) {

						// Only slot 0 drives the weapon tier, and only when it is flagged as the
						// avatar; otherwise type 1 is used.
						if (bb_.bb_unitArray[0].bb_avatar) {
							// Score thresholds pick unit type and equipped weapon together, e.g. a
							// score of 12000 gives type 8 and weapon 2.
							if (bb_.bb_unitArray[0].bb_score < 10000) {
								bbt_itype = 1;
								bb_.bb_unitArray[0].bb_weaponequipped = 1;
							} else if (bb_.bb_unitArray[0].bb_score < 15000) {
									bbt_itype = 8;
									bb_.bb_unitArray[0].bb_weaponequipped = 2;
								} else if (bb_.bb_unitArray[0].bb_score < 25000) {
										bbt_itype = 10;
										bb_.bb_unitArray[0].bb_weaponequipped = 3;
									} else if (bb_.bb_unitArray[0].bb_score < 40000) {
											bbt_itype = 13;
											bb_.bb_unitArray[0].bb_weaponequipped = 4;
										} else {
										bbt_itype = 23;
										bb_.bb_unitArray[0].bb_weaponequipped = 5;
									}
						}

					}

					// Odd q from 1 to 9 gives five units per edge: left and right at y = 75, 155,
					// ..., 355; top and bottom at x = 95, 245, ..., 695.
					this.bbm_AddUnit(0, -50.0f, (float)(bbt_q * 40 + 35), bbt_itype);
					this.bbm_AddUnit(0, (float)(bbt_q * 75 + 20), -50.0f, bbt_itype);
					this.bbm_AddUnit(0, 850.0f, (float)(bbt_q * 40 + 35), bbt_itype);
					this.bbm_AddUnit(0, (float)(bbt_q * 75 + 20), 530.0f, bbt_itype);
				}
			}
		} else if (bbt_w == 1) {
			for (int bbt_q2 = 1; bbt_q2 <= 3; bbt_q2++) {
				this.bbm_AddUnit(0, -50.0f, (float)(bbt_q2 * 100), 2);
				this.bbm_AddUnit(0, 850.0f, (float)(bbt_q2 * 100), 2);
				this.bbm_AddUnit(0, (float)(bbt_q2 * 250), -50.0f, 2);
				this.bbm_AddUnit(0, (float)(bbt_q2 * 250), 530.0f, 2);
			}
		} else if (bbt_w == 2) {
			for (int bbt_qa = 1; bbt_qa <= 10; bbt_qa++) {
				if (bbt_qa % 2 != 0) {
					this.bbm_AddUnit(0, -50.0f, (float)(bbt_qa * 40 + 35), 1);
					this.bbm_AddUnit(0, (float)(bbt_qa * 75 + 20), -50.0f, 1);
					this.bbm_AddUnit(0, 850.0f, (float)(bbt_qa * 40 + 35), 1);
					this.bbm_AddUnit(0, (float)(bbt_qa * 75 + 20), 530.0f, 1);
				}
			}
			for (int bbt_qa2 = 1; bbt_qa2 <= 10; bbt_qa2++) {
				// Odd and not divisible by 3 leaves q = 1, 5, 7, so 12 type-3 units.
				if (bbt_qa2 % 2 != 0 && bbt_qa2 % 3 != 0) {
					this.bbm_AddUnit(0, -50.0f, (float)(bbt_qa2 * 40 + 35), 3);
					this.bbm_AddUnit(0, (float)(bbt_qa2 * 75 + 20), -50.0f, 3);
					this.bbm_AddUnit(0, 850.0f, (float)(bbt_qa2 * 40 + 35), 3);
					this.bbm_AddUnit(0, (float)(bbt_qa2 * 75 + 20), 530.0f, 3);
				}
			}
		} else if (bbt_w == 3) {
			this.bbm_AddUnit(0, -50.0f, 465.0f, 4);
			this.bbm_AddUnit(0, 850.0f, 15.0f, 4);
		}	}

	public void bbm_RemoveBullet(bb__Bullet bbt_b){
		int bbt_i = bbt_b.bb_index;
		// Swap-remove: the last element moves into the freed slot, so array order is not kept and
		// each element's bb_index must match its slot.
		bb_.bb_bulletArray[bbt_i] = bb_.bb_bulletArray[bb_std_lang.arrayLength(bb_.bb_bulletArray) - 1];
		// Re-sync the moved element's index; if the removed bullet was last, this writes its own
		// index back before the shrink drops it.
		bb_.bb_bulletArray[bbt_i].bb_index = bbt_i;
		bb_.bb_bulletArray = (bb__Bullet[])bb_std_lang.resizeArray(bb_.bb_bulletArray, bb_std_lang.arrayLength(bb_.bb_bulletArray) - 1);	}

	public void bbm_RemoveUnit(bb__Unit bbt_s){
		if ((bbt_s.bb_team >= 14 && bbt_s.bb_team <= 16) || bbt_s.bb_team == 0 || bbt_s.bb_team == 26 || bb_.bb_bonusmode != 0) {
		} else {
			// Only results 0 to 4 play a grunt, so they must stay within bb_zombiegruntsound.
			int bbt_rsr = (int)(bb_random.bb_Rnd3(1000.0f)) % 40;
			if (bbt_rsr < 5 && bbt_rsr >= 0) {
				if (bb_.bb_soundmode != 0) {
					if (bb_.bb_zombiegruntsound[bbt_rsr] != null) {
						bb_audio.bb_PlaySound(bb_.bb_zombiegruntsound[bbt_rsr], bbt_rsr + 6, 0);
					}
				}
			}
			if (bb_.bb_gamemode == 1) {
				bbt_rsr = (int)(bb_random.bb_Rnd3(1000.0f)) % 10;
				if (bbt_rsr <= 3) {
					if (bbt_rsr < 2) {
						// Converts the unit in place instead of removing it: 0 or 1 gives team 14,
						// 2 or 3 gives team 16.
						bbt_s.bb_team = 14;
					} else {
						bbt_s.bb_team = 16;
					}
					bbt_s.bb_hitpoints = 10000;
					bbt_s.bb_remove = false;
					bbt_s.bb_radius = 32.0f;
					return;
				}
			}
		}
		if (bb_.bb_bonusmode == 1) {
			int bbt_rsr2 = (int)(bb_random.bb_Rnd3(1000.0f)) % 2;
			if (bb_.bb_soundmode != 0) {
				if (bb_.bb_zombiesquishsound[bbt_rsr2] != null) {
					bb_audio.bb_PlaySound(bb_.bb_zombiesquishsound[bbt_rsr2], bbt_rsr2 + 11, 0);
				}
			}
		}
		if (bbt_s.bb_avatar) {
			bb_audio.bb_SetChannelVolume(31, 0.0f);
		}
		if (bbt_s.bb_team != 14 && bbt_s.bb_team != 16 && bbt_s.bb_team != 25) {
			new bb__Explosion().bb_Explosion_new(bbt_s.bb_x, bbt_s.bb_y, 0.0f, 0.0f, bb_random.bb_Rnd2(0.75f, 1.25f), 0);
		}
		// A team 26 unit with bosstime left stays in the array and only counts down, with a larger
		// explosion every fourth tick.
		if (bbt_s.bb_team == 26 && bbt_s.bb_bosstime > 0) {
			bbt_s.bb_bosstime -= 1;
			if (bbt_s.bb_bosstime % 4 == 0) {
				new bb__Explosion().bb_Explosion_new(bbt_s.bb_x + bb_random.bb_Rnd2(-64.0f, 64.0f), bbt_s.bb_y + bb_random.bb_Rnd2(-64.0f, 64.0f), 0.0f, 0.0f, bb_random.bb_Rnd2(1.75f, 3.25f), 0);
			}
		} else {
			// Clear references to this unit before it leaves the array.
			for (int bbt_q = 0; bbt_q <= bb_std_lang.arrayLength(bb_.bb_unitArray) - 1; bbt_q++) {
				if (bb_.bb_unitArray[bbt_q].bb_targetunit == bbt_s) {
					bb_.bb_unitArray[bbt_q].bb_targetunit = null;
				}
			}
			int bbt_i = bbt_s.bb_index;
			bb_.bb_unitArray[bbt_i] = bb_.bb_unitArray[bb_std_lang.arrayLength(bb_.bb_unitArray) - 1];
			bb_.bb_unitArray[bbt_i].bb_index = bbt_i;
			bb_.bb_unitArray = (bb__Unit[])bb_std_lang.resizeArray(bb_.bb_unitArray, bb_std_lang.arrayLength(bb_.bb_unitArray) - 1);
		}	}

	public void bbm_RemoveExplosion(bb__Explosion bbt_e){
		int bbt_i = bbt_e.bb_index;
		bb_.bb_explodeArray[bbt_i] = bb_.bb_explodeArray[bb_std_lang.arrayLength(bb_.bb_explodeArray) - 1];
		bb_.bb_explodeArray[bbt_i].bb_index = bbt_i;
		bb_.bb_explodeArray = (bb__Explosion[])bb_std_lang.resizeArray(bb_.bb_explodeArray, bb_std_lang.arrayLength(bb_.bb_explodeArray) - 1);	}
}
