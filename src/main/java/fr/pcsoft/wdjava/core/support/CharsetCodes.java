/*
 * Translates between charset names, numeric code page values, Java locales and small integer
 * indexes, using one shared table of strings that is built when the class initializes. getCodePage
 * and getCharsetName read the same fifteen table entries in opposite directions. A name matched by
 * getCodePage therefore comes back from getCharsetName when its number is passed in, spelled as in
 * the table rather than in the caller's letter case. Unmatched input falls back to 127 in one
 * direction and to the platform default charset in the other. getLocaleId maps a locale in two
 * stages, to a language code and then to a language index, while remapIndex is a self-contained
 * integer mapping that shares no state.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.application.WDProjet;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Holds only static members and is declared final, so callers use it through the class name. No
 * method writes to the shared table after initialization, and every method returns a fresh result
 * without caching, so calls can come in any order.
 */
public final class CharsetCodes {

	/**
	 * Lookup table filled once during class initialization, in array order, with each entry passed
	 * through toCharArray and then decode. The methods below reach entries only by fixed position:
	 * getCodePage and getCharsetName use positions 1265 to 1279, and getLocaleId uses position 5,
	 * positions 1222 to 1264 and position 1329. Inserting, removing or reordering an entry shifts
	 * every later position and silently changes which name or language each branch compares
	 * against. The trailing numeric comments mark each entry's position and must move with any
	 * edit.
	 */
	private static final String[] strings = new String[] {decode(toCharArray("")),//0
		decode(toCharArray("")),//1
		decode(toCharArray("")),//2
		decode(toCharArray("")),//3
		decode(toCharArray("")),//4
		decode(toCharArray("")),//5
		decode(toCharArray("")),//6
		decode(toCharArray("")),//7
		decode(toCharArray("")),//8
		decode(toCharArray("")),//9
		decode(toCharArray("")),//10
		decode(toCharArray("")),//11
		decode(toCharArray("")),//12
		decode(toCharArray("")),//13
		decode(toCharArray("")),//14
		decode(toCharArray("")),//15
		decode(toCharArray("")),//16
		decode(toCharArray("")),//17
		decode(toCharArray("")),//18
		decode(toCharArray("")),//19
		decode(toCharArray("")),//20
		decode(toCharArray("")),//21
		decode(toCharArray("")),//22
		decode(toCharArray("")),//23
		decode(toCharArray("")),//24
		decode(toCharArray("")),//25
		decode(toCharArray("")),//26
		decode(toCharArray("")),//27

		decode(toCharArray("")),//28
		decode(toCharArray("")),//29
		decode(toCharArray("")),//30
		decode(toCharArray("")),//31

		decode(toCharArray("")),//32
		decode(toCharArray("")),//33
		decode(toCharArray("")),//34
		decode(toCharArray("")),//35

		decode(toCharArray("")),//36
		decode(toCharArray("")),//37
		decode(toCharArray("")),//38
		decode(toCharArray("")),//39
		decode(toCharArray("")),//40
		decode(toCharArray("")),//41
		decode(toCharArray("")),//42
		decode(toCharArray("")),//43
		decode(toCharArray("")),//44
		decode(toCharArray("")),//45
		decode(toCharArray("")),//46
		decode(toCharArray("")),//47
		decode(toCharArray("")),//48
		decode(toCharArray("")),//49
		decode(toCharArray("")),//50
		decode(toCharArray("")),//51
		decode(toCharArray("")),//52
		decode(toCharArray("")),//53
		decode(toCharArray("")),//54
		decode(toCharArray("")),//55
		decode(toCharArray("")),//56
		decode(toCharArray("")),//57
		decode(toCharArray("")),//58
		decode(toCharArray("")),//59
		decode(toCharArray("")),//60
		decode(toCharArray("")),//61
		decode(toCharArray("")),//62
		decode(toCharArray("")),//63
		decode(toCharArray("")),//64
		decode(toCharArray("")),//65
		decode(toCharArray("")),//66
		
		decode(toCharArray("")),//67
		decode(toCharArray("")),//68
		decode(toCharArray("")),//69
		decode(toCharArray("")),//70

		decode(toCharArray("")),//71
		decode(toCharArray("")),//72
		decode(toCharArray("")),//73
		decode(toCharArray("")),//74
		decode(toCharArray("")),//75

		decode(toCharArray("")),//76
		decode(toCharArray("")),//77
		decode(toCharArray("")),//78
		decode(toCharArray("")),//79

		decode(toCharArray("")),//80
		decode(toCharArray("")),//81
		decode(toCharArray("")),//82

		decode(toCharArray("")),//83
		decode(toCharArray("")),//84
		decode(toCharArray("")),//85
		decode(toCharArray("")),//86

		decode(toCharArray("")),//87
		decode(toCharArray("")),//88
		decode(toCharArray("")),//89
		decode(toCharArray("")),//90
		decode(toCharArray("")),//91

		decode(toCharArray("")),//92
		decode(toCharArray("")),//93
		decode(toCharArray("")),//94
		decode(toCharArray("")),//95

		decode(toCharArray("")),//96
		decode(toCharArray("")),//97
		decode(toCharArray("")),//98
		decode(toCharArray("")),//99

		decode(toCharArray("")),//100
		decode(toCharArray("")),//101

		decode(toCharArray("")),//102
		decode(toCharArray("")),//103

		decode(toCharArray("")),//104
		decode(toCharArray("")),//105

		decode(toCharArray("")),//106
		decode(toCharArray("")),//107
		decode(toCharArray("")),//108
		decode(toCharArray("")),//109
		decode(toCharArray("")),//110

		decode(toCharArray("")),//111
		decode(toCharArray("")),//112
		decode(toCharArray("")),//113
		decode(toCharArray("")),//114
		decode(toCharArray("")),//115
		decode(toCharArray("")),//116
		decode(toCharArray("")),//117
		decode(toCharArray("")),//118
		decode(toCharArray("")),//119
		decode(toCharArray("")),//120
		
		decode(toCharArray("")),//121
		decode(toCharArray("")),//122
		decode(toCharArray("")),//123
		decode(toCharArray("")),//124
		decode(toCharArray("")),//125
		decode(toCharArray("")),//126
		decode(toCharArray("")),//127

		decode(toCharArray("")),//128
		decode(toCharArray("")),//129
		decode(toCharArray("")),//130
		
		decode(toCharArray("")),//131
		decode(toCharArray("")),//132

		decode(toCharArray("")),//133
		decode(toCharArray("")),//134

		decode(toCharArray("")),//135
		decode(toCharArray("")),//136

		decode(toCharArray("")),//137
		decode(toCharArray("")),//138
		decode(toCharArray("")),//139
		decode(toCharArray("")),//140
		decode(toCharArray("")),//141



		decode(toCharArray("")),//142
		decode(toCharArray("")),//143
		decode(toCharArray("")),//144
		decode(toCharArray("")),//145
		decode(toCharArray("")),//146
		decode(toCharArray("")),//147
		decode(toCharArray("")),//148

		decode(toCharArray("")),//149
		decode(toCharArray("")),//150
		decode(toCharArray("")),//151


		decode(toCharArray("")),//152
		decode(toCharArray("")),//153
		decode(toCharArray("")),//154
		decode(toCharArray("")),//155
		decode(toCharArray("")),//156
		decode(toCharArray("")),//157
		decode(toCharArray("")),//158

		decode(toCharArray("")),//159
		decode(toCharArray("")),//160
		decode(toCharArray("")),//161

		decode(toCharArray("")),//162
		decode(toCharArray("")),//163
		decode(toCharArray("")),//164
		decode(toCharArray("")),//165
		decode(toCharArray("")),//166

		decode(toCharArray("")),//167
		decode(toCharArray("")),//168

		decode(toCharArray("")),//169
		decode(toCharArray("")),//170

		decode(toCharArray("")),//171
		decode(toCharArray("")),//172
		decode(toCharArray("")),//173
		decode(toCharArray("")),//174
		decode(toCharArray("")),//175

		decode(toCharArray("")),//176
		decode(toCharArray("")),//177
		decode(toCharArray("")),//178

		decode(toCharArray("")),//179
		decode(toCharArray("")),//180
		decode(toCharArray("")),//181

		decode(toCharArray("")),//182
		decode(toCharArray("")),//183
		decode(toCharArray("")),//184

		decode(toCharArray("")),//185

		decode(toCharArray("")),//186

		decode(toCharArray("")),//187

		decode(toCharArray("")),//188
		decode(toCharArray("")),//189
		decode(toCharArray("")),//190
		decode(toCharArray("")),//191
		decode(toCharArray("")),//192

		decode(toCharArray("")),//193
		decode(toCharArray("")),//194

		decode(toCharArray("")),//195
		decode(toCharArray("")),//196

		decode(toCharArray("")),//197
		decode(toCharArray("")),//198
		decode(toCharArray("")),//199
		decode(toCharArray("")),//200
		decode(toCharArray("")),//201
		decode(toCharArray("")),//202

		decode(toCharArray("")),//203
		decode(toCharArray("")),//204
		decode(toCharArray("")),//205
		decode(toCharArray("")),//206

		decode(toCharArray("")),//207
		decode(toCharArray("")),//208
		decode(toCharArray("")),//209
		decode(toCharArray("")),//210
		decode(toCharArray("")),//211
		decode(toCharArray("")),//212
		decode(toCharArray("")),//213



		decode(toCharArray("")),//214



		decode(toCharArray("")),//215
		decode(toCharArray("")),//216

		decode(toCharArray("")),//217

		decode(toCharArray("")),//218
		decode(toCharArray("")),//219
		decode(toCharArray("")),//220
		decode(toCharArray("")),//221
		decode(toCharArray("")),//222

		decode(toCharArray("")),//223
		decode(toCharArray("")),//224
		decode(toCharArray("")),//225
		decode(toCharArray("")),//226
		decode(toCharArray("")),//227
		decode(toCharArray("")),//228

		decode(toCharArray("")),//229
		decode(toCharArray("")),//230
		decode(toCharArray("")),//231
		decode(toCharArray("")),//232
		decode(toCharArray("")),//233
		decode(toCharArray("")),//234

		decode(toCharArray("")),//235
		decode(toCharArray("")),//236
		decode(toCharArray("")),//237
		decode(toCharArray("")),//238
		decode(toCharArray("")),//239
		decode(toCharArray("")),//240

		decode(toCharArray("")),//241
		decode(toCharArray("")),//242

		decode(toCharArray("")),//243
		decode(toCharArray("")),//244

		decode(toCharArray("")),//245
		decode(toCharArray("")),//246
		decode(toCharArray("")),//247
		decode(toCharArray("")),//248
		decode(toCharArray("")),//249
		decode(toCharArray("")),//250
		decode(toCharArray("")),//251
		decode(toCharArray("")),//252
		decode(toCharArray("")),//253

		decode(toCharArray("")),//254
		decode(toCharArray("")),//255
		decode(toCharArray("")),//256
		decode(toCharArray("")),//257
		decode(toCharArray("")),//258
		decode(toCharArray("")),//259
		decode(toCharArray("")),//260
		decode(toCharArray("")),//261
		decode(toCharArray("")),//262
		decode(toCharArray("")),//263
		decode(toCharArray("")),//264
		decode(toCharArray("")),//265
		decode(toCharArray("")),//266
		decode(toCharArray("")),//267
		decode(toCharArray("")),//268
		decode(toCharArray("")),//269
		decode(toCharArray("")),//270
		decode(toCharArray("")),//271
		
		decode(toCharArray("")),//272
		decode(toCharArray("")),//273
		decode(toCharArray("")),//274
		decode(toCharArray("")),//275
		decode(toCharArray("")),//276
		decode(toCharArray("")),//277
		decode(toCharArray("")),//278
		decode(toCharArray("")),//279
		decode(toCharArray("")),//280
		decode(toCharArray("")),//281
		decode(toCharArray("")),//282
		decode(toCharArray("")),//283
		decode(toCharArray("")),//284
		decode(toCharArray("")),//285
		decode(toCharArray("")),//286
		decode(toCharArray("")),//287
		decode(toCharArray("")),//288
		decode(toCharArray("")),//289
		decode(toCharArray("")),//290
		decode(toCharArray("")),//291
		decode(toCharArray("")),//292

		decode(toCharArray("")),//293
		decode(toCharArray("")),//294
		decode(toCharArray("")),//295
		decode(toCharArray("")),//296
		decode(toCharArray("")),//297
		decode(toCharArray("")),//298

		decode(toCharArray("")),//299
		decode(toCharArray("")),//300
		decode(toCharArray("")),//301
		decode(toCharArray("")),//302
		decode(toCharArray("")),//303

		decode(toCharArray("")),//304
		decode(toCharArray("")),//305
		decode(toCharArray("")),//306
		decode(toCharArray("")),//307
		decode(toCharArray("")),//308
		decode(toCharArray("")),//309
		decode(toCharArray("")),//310

		decode(toCharArray("")),//311
		decode(toCharArray("")),//312
		decode(toCharArray("")),//313

		decode(toCharArray("")),//314

		decode(toCharArray("")),//315
		decode(toCharArray("")),//316

		decode(toCharArray("")),//317

		decode(toCharArray("")),//318
		decode(toCharArray("")),//319

		decode(toCharArray("")),//320
		decode(toCharArray("")),//321
		decode(toCharArray("")),//322
		decode(toCharArray("")),//323
		decode(toCharArray("")),//324
		decode(toCharArray("")),//325
		decode(toCharArray("")),//326
		decode(toCharArray("")),//327
		decode(toCharArray("")),//328

		decode(toCharArray("")),//329
		decode(toCharArray("")),//330

		decode(toCharArray("")),//331
		decode(toCharArray("")),//332

		decode(toCharArray("")),//333
		decode(toCharArray("")),//334

		decode(toCharArray("")),//335
		decode(toCharArray("")),//336
		decode(toCharArray("")),//337
		decode(toCharArray("")),//338
		decode(toCharArray("")),//339
		decode(toCharArray("")),//340
		decode(toCharArray("")),//341
		decode(toCharArray("")),//342
		decode(toCharArray("")),//343
		decode(toCharArray("")),//344

		decode(toCharArray("")),//345
		decode(toCharArray("")),//346

		decode(toCharArray("")),//347
		decode(toCharArray("")),//348

		decode(toCharArray("")),//349
		decode(toCharArray("")),//350
		decode(toCharArray("")),//351
		decode(toCharArray("")),//352
		decode(toCharArray("")),//353
		decode(toCharArray("")),//354
		decode(toCharArray("")),//355
		decode(toCharArray("")),//356
		decode(toCharArray("")),//357
		decode(toCharArray("")),//358
		decode(toCharArray("")),//359

		decode(toCharArray("")),//360
		decode(toCharArray("")), //361
		decode(toCharArray("")), //362
		decode(toCharArray("")), //363
		decode(toCharArray("")), //364
		decode(toCharArray("")), //365
		decode(toCharArray("")), //366
		decode(toCharArray("")), //367
		decode(toCharArray("")), //368
		decode(toCharArray("")), //369
		decode(toCharArray("")), //370
		decode(toCharArray("")), //371
		decode(toCharArray("")), //372
		decode(toCharArray("")), //373
		decode(toCharArray("")), //374
		decode(toCharArray("")), //375

		decode(toCharArray("")), //376
		decode(toCharArray("")), //377
		decode(toCharArray("")), //378
		decode(toCharArray("")), //379
		decode(toCharArray("")), //380
		decode(toCharArray("")), //381
		decode(toCharArray("")), //382
		decode(toCharArray("")), //383
		decode(toCharArray("")), //384
		decode(toCharArray("")), //385
		decode(toCharArray("")), //386
		decode(toCharArray("")), //387
		decode(toCharArray("")), //388
		decode(toCharArray("")), //389
		decode(toCharArray("")), //390
		decode(toCharArray("")), //391
		decode(toCharArray("")), //392
		decode(toCharArray("")), //393
		decode(toCharArray("")), //394
		decode(toCharArray("")), //395
		decode(toCharArray("")), //396
		decode(toCharArray("")), //397
		decode(toCharArray("")), //398
		decode(toCharArray("")), //399
		decode(toCharArray("")), //400
		decode(toCharArray("")), //401

		decode(toCharArray("")), //402
		decode(toCharArray("")), //403
		decode(toCharArray("")), //404
		decode(toCharArray("")), //405

		decode(toCharArray("")), //406
		decode(toCharArray("")), //407
		decode(toCharArray("")), //408
		decode(toCharArray("")), //409
		decode(toCharArray("")), //410
		decode(toCharArray("")), //411
		decode(toCharArray("")), //412
		decode(toCharArray("")), //413
		decode(toCharArray("")), //414
		decode(toCharArray("")), //415
		decode(toCharArray("")), //416
		decode(toCharArray("")), //417
		decode(toCharArray("")), //418
		decode(toCharArray("")), //419
		decode(toCharArray("")), //420

		decode(toCharArray("")), //421

		decode(toCharArray("")), //422

		decode(toCharArray("")), //423
		decode(toCharArray("")), //424
		decode(toCharArray("")), //425
		decode(toCharArray("")), //426
		decode(toCharArray("")), //427
		decode(toCharArray("")), //428
		decode(toCharArray("")), //429
		decode(toCharArray("")), //430
		decode(toCharArray("")), //431
		decode(toCharArray("")), //432
		decode(toCharArray("")), //433
		decode(toCharArray("")), //434
		decode(toCharArray("")), //435
		decode(toCharArray("")), //436
		decode(toCharArray("")), //437
		decode(toCharArray("")), //438
		decode(toCharArray("")), //439
		decode(toCharArray("")), //440
		decode(toCharArray("")), //441
		decode(toCharArray("")), //442
		decode(toCharArray("")), //443
		decode(toCharArray("")), //444
		decode(toCharArray("")), //445
		decode(toCharArray("")), //446
		decode(toCharArray("")), //447
		decode(toCharArray("")), //448
		decode(toCharArray("")), //449
		decode(toCharArray("")), //450
		decode(toCharArray("")), //451
		decode(toCharArray("")), //452
		decode(toCharArray("")), //453
		decode(toCharArray("")), //454
		decode(toCharArray("")), //455
		decode(toCharArray("")), //456
		decode(toCharArray("")), //457
		decode(toCharArray("")), //458
		decode(toCharArray("")), //459
		decode(toCharArray("")), //460
		decode(toCharArray("")), //461
		decode(toCharArray("")), //462
		decode(toCharArray("")), //463
		decode(toCharArray("")), //464
		decode(toCharArray("")), //465
		decode(toCharArray("")), //466
		decode(toCharArray("")), //467
		decode(toCharArray("")), //468

		decode(toCharArray("")), //469
		decode(toCharArray("")), //470
		decode(toCharArray("")), //471
		decode(toCharArray("")), //472
		decode(toCharArray("")), //473
		decode(toCharArray("")), //474
		decode(toCharArray("")), //475
		decode(toCharArray("")), //476
		decode(toCharArray("")), //477
		decode(toCharArray("")), //478
		decode(toCharArray("")), //479
		decode(toCharArray("")), //480
		decode(toCharArray("")), //481
		decode(toCharArray("")), //482
		decode(toCharArray("")), //483
		decode(toCharArray("")), //484
		decode(toCharArray("")), //485
		decode(toCharArray("")), //486
		decode(toCharArray("")), //487
		decode(toCharArray("")), //488
		decode(toCharArray("")), //489

		decode(toCharArray("")), //490
		decode(toCharArray("")), //491
		decode(toCharArray("")), //492
		decode(toCharArray("")), //493
		decode(toCharArray("")), //494
		decode(toCharArray("")), //495
		decode(toCharArray("")), //496
		decode(toCharArray("")), //497
		decode(toCharArray("")), //498
		decode(toCharArray("")), //499
		decode(toCharArray("")), //500
		decode(toCharArray("")), //501
		decode(toCharArray("")), //502
		decode(toCharArray("")), //503
		decode(toCharArray("")), //504

		decode(toCharArray("")), //505
		decode(toCharArray("")), //506
		decode(toCharArray("")), //507
		decode(toCharArray("")), //508
		decode(toCharArray("")), //509
		decode(toCharArray("")), //510
		decode(toCharArray("")), //511
		decode(toCharArray("")), //512
		decode(toCharArray("")), //513
		decode(toCharArray("")), //514
		decode(toCharArray("")), //515
		decode(toCharArray("")), //516
		decode(toCharArray("")), //517
		decode(toCharArray("")), //518
		decode(toCharArray("")), //519
		decode(toCharArray("")), //520
		decode(toCharArray("")), //521
		decode(toCharArray("")), //522
		decode(toCharArray("")), //523
		decode(toCharArray("")), //524
		decode(toCharArray("")), //525
		decode(toCharArray("")), //526
		decode(toCharArray("")), //527
		decode(toCharArray("")), //528
		decode(toCharArray("")), //529
		decode(toCharArray("")), //530
		decode(toCharArray("")), //531
		decode(toCharArray("")), //532
		decode(toCharArray("")), //533
		decode(toCharArray("")), //534
		decode(toCharArray("")), //535
		decode(toCharArray("")), //536

		decode(toCharArray("")), //537
		decode(toCharArray("")), //538
		decode(toCharArray("")), //539
		decode(toCharArray("")), //540
		decode(toCharArray("")), //541
		decode(toCharArray("")), //542
		decode(toCharArray("")), //543
		decode(toCharArray("")), //544
		decode(toCharArray("")), //545
		decode(toCharArray("")), //546
		decode(toCharArray("")), //547
		decode(toCharArray("")), //548
		decode(toCharArray("")), //549
		decode(toCharArray("")), //550
		decode(toCharArray("")), //551
		decode(toCharArray("")), //552
		decode(toCharArray("")), //553

		decode(toCharArray("")), //554
		decode(toCharArray("")), //555
		decode(toCharArray("")), //556
		decode(toCharArray("")), //557
		decode(toCharArray("")), //558
		decode(toCharArray("")), //559
		decode(toCharArray("")), //560
		decode(toCharArray("")), //561
		decode(toCharArray("")), //562
		decode(toCharArray("")), //563
		decode(toCharArray("")), //564
		decode(toCharArray("")), //565
		decode(toCharArray("")), //566
		decode(toCharArray("")), //567
		decode(toCharArray("")), //568
		decode(toCharArray("")), //569
		decode(toCharArray("")), //570
		decode(toCharArray("")), //571
		decode(toCharArray("")), //572
		decode(toCharArray("")), //573
		decode(toCharArray("")), //574
		decode(toCharArray("")), //575
		decode(toCharArray("")), //576
		decode(toCharArray("")), //577
		decode(toCharArray("")), //578
		decode(toCharArray("")), //579
		decode(toCharArray("")), //580
		decode(toCharArray("")), //581
		decode(toCharArray("")), //582
		decode(toCharArray("")), //583
		decode(toCharArray("")), //584
		decode(toCharArray("")), //585
		
		decode(toCharArray("")), //586
		decode(toCharArray("")), //587
		decode(toCharArray("")), //588
		decode(toCharArray("")), //589
		decode(toCharArray("")), //590
		decode(toCharArray("")), //591
		decode(toCharArray("")), //592
		decode(toCharArray("")), //593
		decode(toCharArray("")), //594
		decode(toCharArray("")), //595
		
		decode(toCharArray("")), //596
		decode(toCharArray("")), //597
		decode(toCharArray("")), //598
		decode(toCharArray("")), //599
		decode(toCharArray("")), //600
		decode(toCharArray("")), //601
		decode(toCharArray("")), //602
		decode(toCharArray("")), //603
		decode(toCharArray("")), //604
		decode(toCharArray("")), //605
		decode(toCharArray("")), //606
		decode(toCharArray("")), //607
		decode(toCharArray("")), //608
		decode(toCharArray("")), //609
		decode(toCharArray("")), //610
		decode(toCharArray("")), //611
		decode(toCharArray("")), //612
		decode(toCharArray("")), //613
		decode(toCharArray("")), //614
		decode(toCharArray("")), //615
		decode(toCharArray("")), //616
		decode(toCharArray("")), //617

		decode(toCharArray("")), //618
		decode(toCharArray("")), //619
		decode(toCharArray("")), //620
		decode(toCharArray("")), //621
		decode(toCharArray("")), //622
		decode(toCharArray("")), //623
		decode(toCharArray("")), //624
		decode(toCharArray("")), //625
		decode(toCharArray("")), //626
		decode(toCharArray("")), //627
		decode(toCharArray("")), //628
		decode(toCharArray("")), //629
		decode(toCharArray("")), //630
		decode(toCharArray("")), //631
		decode(toCharArray("")), //632
		decode(toCharArray("")), //633
		decode(toCharArray("")), //634
		decode(toCharArray("")), //635
		decode(toCharArray("")), //636
		decode(toCharArray("")), //637

		decode(toCharArray("")), //638
		decode(toCharArray("")), //639
		decode(toCharArray("")), //640
		decode(toCharArray("")), //641
		decode(toCharArray("")), //642
		decode(toCharArray("")), //643
		decode(toCharArray("")), //644
		decode(toCharArray("")), //645
		decode(toCharArray("")), //646
		decode(toCharArray("")), //647
		decode(toCharArray("")), //648
		decode(toCharArray("")), //649
		decode(toCharArray("")), //650
		decode(toCharArray("")), //651
		decode(toCharArray("")), //652
		decode(toCharArray("")), //653

		decode(toCharArray("")), //654
		decode(toCharArray("")), //655
		decode(toCharArray("")), //656
		decode(toCharArray("")), //657
		decode(toCharArray("")), //658
		decode(toCharArray("")), //659
		decode(toCharArray("")), //660
		decode(toCharArray("")), //661
		decode(toCharArray("")), //662
		decode(toCharArray("")), //663
		decode(toCharArray("")), //664
		decode(toCharArray("")), //665
		decode(toCharArray("")), //666
		decode(toCharArray("")), //667
		decode(toCharArray("")), //668
		decode(toCharArray("")), //669

		decode(toCharArray("")), //670
		decode(toCharArray("")), //671
		decode(toCharArray("")), //672
		decode(toCharArray("")), //673
		decode(toCharArray("")), //674
		decode(toCharArray("")), //675
		decode(toCharArray("")), //676
		decode(toCharArray("")), //677
		decode(toCharArray("")), //678
		decode(toCharArray("")), //679
		decode(toCharArray("")), //680
		decode(toCharArray("")), //681
		decode(toCharArray("")), //682
		decode(toCharArray("")), //683
		decode(toCharArray("")), //684
		decode(toCharArray("")), //685
		decode(toCharArray("")), //686
		decode(toCharArray("")), //687
		decode(toCharArray("")), //688
		decode(toCharArray("")), //689
		decode(toCharArray("")), //690
		decode(toCharArray("")), //691
		decode(toCharArray("")), //692

		decode(toCharArray("")), //693
		decode(toCharArray("")), //694
		decode(toCharArray("")), //695
		decode(toCharArray("")), //696
		decode(toCharArray("")), //697
		decode(toCharArray("")), //698
		decode(toCharArray("")), //699
		decode(toCharArray("")), //700
		decode(toCharArray("")), //701
		decode(toCharArray("")), //702
		decode(toCharArray("")), //703
		decode(toCharArray("")), //704
		decode(toCharArray("")), //705
		decode(toCharArray("")), //706
		decode(toCharArray("")), //707
		decode(toCharArray("")),//708
		decode(toCharArray("")),//709

		decode(toCharArray("")),//710
		decode(toCharArray("")),//711
		decode(toCharArray("")),//712
		decode(toCharArray("")),//713
		decode(toCharArray("")),//714
		decode(toCharArray("")),//715
		decode(toCharArray("")),//716
		decode(toCharArray("")),//717
		decode(toCharArray("")),//718
		decode(toCharArray("")),//719
		decode(toCharArray("")),//720
		decode(toCharArray("")),//721
		decode(toCharArray("")),//722
		decode(toCharArray("")),//723
		decode(toCharArray("")),//724

		decode(toCharArray("")),//725
		decode(toCharArray("")),//726
		decode(toCharArray("")),//727
		decode(toCharArray("")),//728
		decode(toCharArray("")),//729
		decode(toCharArray("")),//730
		decode(toCharArray("")),//731
		decode(toCharArray("")),//732
		decode(toCharArray("")),//733
		decode(toCharArray("")),//734
		decode(toCharArray("")),//735
		decode(toCharArray("")),//736
		decode(toCharArray("")),//737
		decode(toCharArray("")),//738
		decode(toCharArray("")),//739
		decode(toCharArray("")),//740
		decode(toCharArray("")),//741
		decode(toCharArray("")),//742
		decode(toCharArray("")),//743
		decode(toCharArray("")),//744
		decode(toCharArray("")),//745
		decode(toCharArray("")),//746

		decode(toCharArray("")),//747
		decode(toCharArray("")),//748
		decode(toCharArray("")),//749
		decode(toCharArray("")),//750
		decode(toCharArray("")),//751
		decode(toCharArray("")),//752
		decode(toCharArray("")),//753
		decode(toCharArray("")),//754
		decode(toCharArray("")),//755
		decode(toCharArray("")),//756
		decode(toCharArray("")),//757
		decode(toCharArray("")),//758
		decode(toCharArray("")),//759
		decode(toCharArray("")),//760
		decode(toCharArray("")),//761
		decode(toCharArray("")),//762
		decode(toCharArray("")),//763
		decode(toCharArray("")),//764
		decode(toCharArray("")),//765
		decode(toCharArray("")),//766
		decode(toCharArray("")),//767

		decode(toCharArray("")),//768

		decode(toCharArray("")),//769

		decode(toCharArray("")),//770

		decode(toCharArray("")),//771

		decode(toCharArray("")),//772
		decode(toCharArray("")),//773
		decode(toCharArray("")),//774
		decode(toCharArray("")),//775
		decode(toCharArray("")),//776
		decode(toCharArray("")),//777
		decode(toCharArray("")),//778
		decode(toCharArray("")),//779
		decode(toCharArray("")),//780
		decode(toCharArray("")),//781
		decode(toCharArray("")),//782
		decode(toCharArray("")),//783
		decode(toCharArray("")),//784
		decode(toCharArray("")),//785
		
		decode(toCharArray("")),//786
		decode(toCharArray("")),//787
		decode(toCharArray("")),//788
		decode(toCharArray("")),//789
		decode(toCharArray("")),//790
		decode(toCharArray("")),//791
		decode(toCharArray("")),//792
		decode(toCharArray("")),//793
		decode(toCharArray("")),//794
		decode(toCharArray("")),//795
		decode(toCharArray("")),//796
		decode(toCharArray("")),//797
		decode(toCharArray("")),//798
		decode(toCharArray("")),//799

		decode(toCharArray("")),//800
		decode(toCharArray("")),//801
		decode(toCharArray("")),//802
		decode(toCharArray("")),//803
		decode(toCharArray("")),//804
		decode(toCharArray("")),//805
		decode(toCharArray("")),//806
		decode(toCharArray("")),//807
		decode(toCharArray("")),//808
		decode(toCharArray("")),//809
		decode(toCharArray("")),//810
		decode(toCharArray("")),//811
		decode(toCharArray("")),//812
		decode(toCharArray("")),//813
		decode(toCharArray("")),//814
		decode(toCharArray("")),//815
		decode(toCharArray("")),//816
		decode(toCharArray("")),//817


		decode(toCharArray("")),//818
		decode(toCharArray("")),//819
		decode(toCharArray("")),//820
		decode(toCharArray("")),//821
		decode(toCharArray("")),//822
		decode(toCharArray("")),//823
		decode(toCharArray("")),//824
		decode(toCharArray("")),//825
		decode(toCharArray("")),//826
		decode(toCharArray("")),//827
		decode(toCharArray("")),//828
		decode(toCharArray("")),//829
		decode(toCharArray("")),//830
		decode(toCharArray("")),//831
		decode(toCharArray("")),//832
		decode(toCharArray("")),//833
		decode(toCharArray("")),//834
		decode(toCharArray("")),//835
		decode(toCharArray("")),//836
		decode(toCharArray("")),//837
		decode(toCharArray("")),//838
		decode(toCharArray("")),//839
		decode(toCharArray("")),//840
		decode(toCharArray("")),//841
		decode(toCharArray("")),//842
		decode(toCharArray("")),//843
		decode(toCharArray("")),//844
		decode(toCharArray("")),//845
		decode(toCharArray("")),//846
		decode(toCharArray("")),//847
		decode(toCharArray("")),//848
		decode(toCharArray("")),//849
		decode(toCharArray("")),//850
		decode(toCharArray("")),//851
		decode(toCharArray("")),//852
		decode(toCharArray("")),//853
		decode(toCharArray("")),//854
		decode(toCharArray("")),//855
		decode(toCharArray("")),//856
		decode(toCharArray("")),//857
		decode(toCharArray("")),//858
		decode(toCharArray("")),//859
		decode(toCharArray("")),//860
		decode(toCharArray("")),//861
		decode(toCharArray("")),//862
		decode(toCharArray("")),//863
		decode(toCharArray("")),//864
		decode(toCharArray("")),//865
		decode(toCharArray("")),//866
		decode(toCharArray("")),//867
		decode(toCharArray("")),//868
		decode(toCharArray("")),//869
		decode(toCharArray("")),//870
		decode(toCharArray("")),//871
		decode(toCharArray("")),//872
		decode(toCharArray("")),//873
		decode(toCharArray("")),//874
		decode(toCharArray("")),//875
		decode(toCharArray("")),//876
		decode(toCharArray("")),//877
		decode(toCharArray("")),//878
		decode(toCharArray("")),//879
		decode(toCharArray("")),//880
		decode(toCharArray("")),//881
		decode(toCharArray("")),//882
		decode(toCharArray("")),//883
		decode(toCharArray("")),//884
		decode(toCharArray("")),//885
		decode(toCharArray("")),//886
		decode(toCharArray("")),//887
		decode(toCharArray("")),//888
		decode(toCharArray("")),//889
		decode(toCharArray("")),//890
		decode(toCharArray("")),//891
		decode(toCharArray("")),//892
		decode(toCharArray("")),//893
		decode(toCharArray("")),//894
		decode(toCharArray("")),//895
		decode(toCharArray("")),//896
		decode(toCharArray("")),//897
		decode(toCharArray("")),//898
		decode(toCharArray("")),//899
		decode(toCharArray("")),//900
		decode(toCharArray("")),//901
		decode(toCharArray("")),//902
		decode(toCharArray("")),//903
		decode(toCharArray("")),//904
		decode(toCharArray("")),//905
		decode(toCharArray("")),//906
		decode(toCharArray("")),//907
		decode(toCharArray("")),//908
		decode(toCharArray("")),//909
		decode(toCharArray("")),//910
		decode(toCharArray("")),//911
		decode(toCharArray("")),//912
		decode(toCharArray("")),//913
		decode(toCharArray("")),//914
		decode(toCharArray("")),//915
		decode(toCharArray("")),//916
		decode(toCharArray("")),//917
		decode(toCharArray("")),//918
		decode(toCharArray("")),//919
		decode(toCharArray("")),//920
		decode(toCharArray("")),//921
		decode(toCharArray("")),//922
		decode(toCharArray("")),//923
		decode(toCharArray("")),//924
		decode(toCharArray("")),//925
		decode(toCharArray("")),//926
		decode(toCharArray("")),//927
		decode(toCharArray("")),//928
		decode(toCharArray("")),//929
		decode(toCharArray("")),//930
		decode(toCharArray("")),//931
		decode(toCharArray("")),//932
		decode(toCharArray("")),//933
		decode(toCharArray("")),//934
		decode(toCharArray("")),//935
		decode(toCharArray("")),//936
		decode(toCharArray("")),//937
		decode(toCharArray("")),//938
		decode(toCharArray("")),//939
		decode(toCharArray("")),//940
		decode(toCharArray("")),//941
		decode(toCharArray("")),//942
		decode(toCharArray("")),//943
		decode(toCharArray("")),//944
		decode(toCharArray("")),//945
		decode(toCharArray("")),//946
		decode(toCharArray("")),//947
		decode(toCharArray("")),//948
		decode(toCharArray("")),//949
		decode(toCharArray("")),//950
		decode(toCharArray("")),//951
		decode(toCharArray("")),//952
		decode(toCharArray("")),//953
		decode(toCharArray("")),//954
		decode(toCharArray("")),//955
		decode(toCharArray("")),//956
		decode(toCharArray("")),//957
		decode(toCharArray("")),//958
		decode(toCharArray("")),//959
		decode(toCharArray("")),//960
		decode(toCharArray("")),//961
		decode(toCharArray("")),//962
		decode(toCharArray("")),//963
		decode(toCharArray("")),//964
		decode(toCharArray("")),//965
		decode(toCharArray("")),//966
		decode(toCharArray("")),//967
		decode(toCharArray("")),//968
		decode(toCharArray("")),//969
		decode(toCharArray("")),//970
		decode(toCharArray("")),//971
		decode(toCharArray("")),//972
		decode(toCharArray("")),//973
		decode(toCharArray("")),//974
		decode(toCharArray("")),//975
		decode(toCharArray("")),//976
		decode(toCharArray("")),//977
		decode(toCharArray("")),//978
		decode(toCharArray("")),//979
		decode(toCharArray("")),//980
		decode(toCharArray("")),//981
		decode(toCharArray("")),//982
		decode(toCharArray("")),//983
		decode(toCharArray("")),//984
		decode(toCharArray("")),//985
		decode(toCharArray("")),//986
		decode(toCharArray("")),//987
		decode(toCharArray("")),//988
		decode(toCharArray("")),//989
		decode(toCharArray("")),//990
		decode(toCharArray("")),//991
		decode(toCharArray("")),//992
		decode(toCharArray("")),//993
		decode(toCharArray("")),//994
		decode(toCharArray("")),//995
		decode(toCharArray("")),//996
		decode(toCharArray("")),//997
		decode(toCharArray("")),//998
		decode(toCharArray("")),//999
		decode(toCharArray("")),//1000
		decode(toCharArray("")),//1001
		decode(toCharArray("")),//1002
		decode(toCharArray("")),//1003
		decode(toCharArray("")),//1004
		decode(toCharArray("")),//1005
		decode(toCharArray("")),//1006
		decode(toCharArray("")),//1007
		decode(toCharArray("")),//1008
		decode(toCharArray("")),//1009
		decode(toCharArray("")),//1010
		decode(toCharArray("")),//1011
		decode(toCharArray("")),//1012
		decode(toCharArray("")),//1013
		decode(toCharArray("")),//1014
		decode(toCharArray("")),//1015
		decode(toCharArray("")),//1016
		decode(toCharArray("")),//1017
		decode(toCharArray("")),//1018
		decode(toCharArray("")),//1019
		decode(toCharArray("")),//1020
		decode(toCharArray("")),//1021
		decode(toCharArray("")),//1022
		decode(toCharArray("")),//1023
		decode(toCharArray("")),//1024
		decode(toCharArray("")),//1025
		decode(toCharArray("")),//1026
		decode(toCharArray("")),//1027
		decode(toCharArray("")),//1028
		decode(toCharArray("")),//1029
		decode(toCharArray("")),//1030
		decode(toCharArray("")),//1031
		decode(toCharArray("")),//1032
		decode(toCharArray("")),//1033
		decode(toCharArray("")),//1034
		decode(toCharArray("")),//1035
		decode(toCharArray("")),//1036
		decode(toCharArray("")),//1037
		decode(toCharArray("")),//1038
		decode(toCharArray("")),//1039
		decode(toCharArray("")),//1040
		decode(toCharArray("")),//1041
		decode(toCharArray("")),//1042
		decode(toCharArray("")),//1043
		decode(toCharArray("")),//1044
		decode(toCharArray("")),//1045
		decode(toCharArray("")),//1046
		decode(toCharArray("")),//1047
		decode(toCharArray("")),//1048
		decode(toCharArray("")),//1049
		decode(toCharArray("")),//1050
		decode(toCharArray("")),//1051
		decode(toCharArray("")),//1052
		decode(toCharArray("")),//1053
		decode(toCharArray("")),//1054
		decode(toCharArray("")),//1055
		decode(toCharArray("")),//1056
		decode(toCharArray("")),//1057
		decode(toCharArray("")),//1058
		decode(toCharArray("")),//1059
		decode(toCharArray("")),//1060
		decode(toCharArray("")),//1061
		decode(toCharArray("")),//1062
		decode(toCharArray("")),//1063
		decode(toCharArray("")),//1064
		decode(toCharArray("")),//1065
		decode(toCharArray("")),//1066
		decode(toCharArray("")),//1067
		decode(toCharArray("")),//1068
		decode(toCharArray("")),//1069
		decode(toCharArray("")),//1070
		decode(toCharArray("")),//1071
		decode(toCharArray("")),//1072
		decode(toCharArray("")),//1073
		decode(toCharArray("")),//1074
		decode(toCharArray("")),//1075
		decode(toCharArray("")),//1076
		decode(toCharArray("")),//1077
		decode(toCharArray("")),//1078
		decode(toCharArray("")),//1079
		decode(toCharArray("")),//1080
		decode(toCharArray("")),//1081
		decode(toCharArray("")),//1082
		decode(toCharArray("")),//1083
		decode(toCharArray("")),//1084
		decode(toCharArray("")),//1085
		decode(toCharArray("")),//1086
		decode(toCharArray("")),//1087
		decode(toCharArray("")),//1088
		decode(toCharArray("")),//1089
		decode(toCharArray("")),//1090
		decode(toCharArray("")),//1091
		decode(toCharArray("")),//1092
		decode(toCharArray("")),//1093
		decode(toCharArray("")),//1094
		decode(toCharArray("")),//1095
		decode(toCharArray("")),//1096
		decode(toCharArray("")),//1097
		decode(toCharArray("")),//1098
		decode(toCharArray("")),//1099
		decode(toCharArray("")),//1100
		decode(toCharArray("")),//1101
		decode(toCharArray("")),//1102
		decode(toCharArray("")),//1103
		decode(toCharArray("")),//1104
		decode(toCharArray("")),//1105
		decode(toCharArray("")),//1106
		decode(toCharArray("")),//1107
		decode(toCharArray("")),//1108
		decode(toCharArray("")),//1109
		decode(toCharArray("")),//1110
		decode(toCharArray("")),//1111
		decode(toCharArray("")),//1112
		decode(toCharArray("")),//1113
		decode(toCharArray("")),//1114
		decode(toCharArray("")),//1115
		decode(toCharArray("")),//1116
		decode(toCharArray("")),//1117
		decode(toCharArray("")),//1118
		decode(toCharArray("")),//1119
		decode(toCharArray("")),//1120
		decode(toCharArray("")),//1121
		decode(toCharArray("")),//1122
		decode(toCharArray("")),//1123
		decode(toCharArray("")),//1124
		decode(toCharArray("")),//1125
		decode(toCharArray("")),//1126
		decode(toCharArray("")),//1127
		decode(toCharArray("")),//1128
		decode(toCharArray("")),//1129
		decode(toCharArray("")),//1130
		decode(toCharArray("")),//1131
		decode(toCharArray("")),//1132
		decode(toCharArray("")),//1133
		decode(toCharArray("")),//1134
		decode(toCharArray("")),//1135
		decode(toCharArray("")),//1136
		decode(toCharArray("")),//1137
		decode(toCharArray("")),//1138
		decode(toCharArray("")),//1139
		decode(toCharArray("")),//1140
		decode(toCharArray("")),//1141
		decode(toCharArray("")),//1142
		decode(toCharArray("")),//1143
		decode(toCharArray("")),//1144
		decode(toCharArray("")),//1145
		decode(toCharArray("")),//1146
		decode(toCharArray("")),//1147
		decode(toCharArray("")),//1148
		decode(toCharArray("")),//1149
		decode(toCharArray("")),//1150
		decode(toCharArray("")),//1151
		decode(toCharArray("")),//1152
		decode(toCharArray("")),//1153
		decode(toCharArray("")),//1154
		decode(toCharArray("")),//1155
		decode(toCharArray("")),//1156
		decode(toCharArray("")),//1157
		decode(toCharArray("")),//1158
		decode(toCharArray("")),//1159
		decode(toCharArray("")),//1160
		decode(toCharArray("")),//1161
		decode(toCharArray("")),//1162
		decode(toCharArray("")),//1163
		decode(toCharArray("")),//1164
		decode(toCharArray("")),//1165
		decode(toCharArray("")),//1166
		decode(toCharArray("")),//1167
		decode(toCharArray("")),//1168
		decode(toCharArray("")),//1169
		decode(toCharArray("")),//1170
		decode(toCharArray("")),//1171
		decode(toCharArray("")),//1172
		decode(toCharArray("")),//1173
		decode(toCharArray("")),//1174
		decode(toCharArray("")),//1175
		decode(toCharArray("")),//1176
		decode(toCharArray("")),//1177
		decode(toCharArray("")),//1178
		decode(toCharArray("")),//1179
		decode(toCharArray("")),//1180
		decode(toCharArray("")),//1181
		decode(toCharArray("")),//1182
		decode(toCharArray("")),//1183
		decode(toCharArray("")),//1184
		decode(toCharArray("")),//1185
		decode(toCharArray("")),//1186
		decode(toCharArray("")),//1187
		decode(toCharArray("")),//1188
		decode(toCharArray("")),//1189
		decode(toCharArray("")),//1190
		decode(toCharArray("")),//1191
		decode(toCharArray("")),//1192
		decode(toCharArray("")),//1193
		decode(toCharArray("")),//1194
		decode(toCharArray("")),//1195
		decode(toCharArray("")),//1196
		decode(toCharArray("")),//1197
		decode(toCharArray("")),//1198
		decode(toCharArray("")),//1199
		decode(toCharArray("")),//1200
		decode(toCharArray("")),//1201
		decode(toCharArray("")),//1202
		decode(toCharArray("")),//1203
		decode(toCharArray("")),//1204
		decode(toCharArray("")),//1205
		decode(toCharArray("")),//1206
		decode(toCharArray("")),//1207
		decode(toCharArray("")),//1208
		decode(toCharArray("")),//1209
		decode(toCharArray("")),//1210
		decode(toCharArray("")),//1211
		decode(toCharArray("")),//1212
		decode(toCharArray("")),//1213
		decode(toCharArray("")),//1214
		decode(toCharArray("")),//1215
		decode(toCharArray("")),//1216
		decode(toCharArray("")),//1217
		decode(toCharArray("")),//1218
		decode(toCharArray("")),//1219
		decode(toCharArray("")),//1220
		decode(toCharArray("")),//1221
		decode(toCharArray("")),//1222
		decode(toCharArray("")),//1223
		decode(toCharArray("")),//1224
		decode(toCharArray("")),//1225
		decode(toCharArray("")),//1226
		decode(toCharArray("")),//1227
		decode(toCharArray("")),//1228
		decode(toCharArray("")),//1229
		decode(toCharArray("")),//1230
		decode(toCharArray("")),//1231
		decode(toCharArray("")),//1232
		decode(toCharArray("")),//1233
		decode(toCharArray("")),//1234
		decode(toCharArray("")),//1235
		decode(toCharArray("")),//1236
		decode(toCharArray("")),//1237
		decode(toCharArray("")),//1238
		decode(toCharArray("")),//1239
		decode(toCharArray("")),//1240
		decode(toCharArray("")),//1241
		decode(toCharArray("")),//1242
		decode(toCharArray("")),//1243
		decode(toCharArray("")),//1244
		decode(toCharArray("")),//1245
		decode(toCharArray("")),//1246
		decode(toCharArray("")),//1247
		decode(toCharArray("")),//1248
		decode(toCharArray("")),//1249
		decode(toCharArray("")),//1250
		decode(toCharArray("")),//1251
		decode(toCharArray("")),//1252
		decode(toCharArray("")),//1253
		decode(toCharArray("")),//1254
		decode(toCharArray("")),//1255
		decode(toCharArray("")),//1256
		decode(toCharArray("")),//1257
		decode(toCharArray("")),//1258
		decode(toCharArray("")),//1259
		decode(toCharArray("")),//1260
		decode(toCharArray("")),//1261
		decode(toCharArray("")),//1262
		decode(toCharArray("")),//1263
		decode(toCharArray("")),//1264
		decode(toCharArray("")),//1265
		decode(toCharArray("")),//1266
		decode(toCharArray("")),//1267
		decode(toCharArray("")),//1268
		decode(toCharArray("")),//1269
		decode(toCharArray("")),//1270
		decode(toCharArray("")),//1271
		decode(toCharArray("")),//1272
		decode(toCharArray("")),//1273
		decode(toCharArray("")),//1274
		decode(toCharArray("")),//1275
		decode(toCharArray("")),//1276
		decode(toCharArray("")),//1277
		decode(toCharArray("")),//1278
		decode(toCharArray("")),//1279
		decode(toCharArray("")),//1280
		decode(toCharArray("")),//1281
		decode(toCharArray("")),//1282
		decode(toCharArray("")),//1283
		decode(toCharArray("")),//1284
		decode(toCharArray("")),//1285
		decode(toCharArray("")),//1286
		decode(toCharArray("")),//1287
		decode(toCharArray("")),//1288
		decode(toCharArray("")),//1289
		decode(toCharArray("")),//1290
		decode(toCharArray("")),//1291
		decode(toCharArray("")),//1292
		decode(toCharArray("")),//1293
		decode(toCharArray("")),//1294
		decode(toCharArray("")),//1295
		decode(toCharArray("")),//1296
		decode(toCharArray("")),//1297
		decode(toCharArray("")),//1298
		decode(toCharArray("")),//1299
		decode(toCharArray("")),//1300
		decode(toCharArray("")),//1301
		decode(toCharArray("")),//1302
		decode(toCharArray("")),//1303
		decode(toCharArray("")),//1304
		decode(toCharArray("")),//1305
		decode(toCharArray("")),//1306
		decode(toCharArray("")),//1307
		decode(toCharArray("")),//1308
		decode(toCharArray("")),//1309
		decode(toCharArray("")),//1310
		decode(toCharArray("")),//1311
		decode(toCharArray("")),//1312
		decode(toCharArray("")),//1313
		decode(toCharArray("")),//1314
		decode(toCharArray("")),//1315
		decode(toCharArray("")),//1316
		decode(toCharArray("")),//1317
		decode(toCharArray("")),//1318
		decode(toCharArray("")),//1319
		decode(toCharArray("")),//1320
		decode(toCharArray("")),//1321
		decode(toCharArray("")),//1322
		decode(toCharArray("")),//1323
		decode(toCharArray("")),//1324
		decode(toCharArray("")),//1325
		decode(toCharArray("")),//1326
		decode(toCharArray("")),//1327
		decode(toCharArray("")),//1328
		decode(toCharArray("")),//1329
		decode(toCharArray(""))//1330
};

	/**
	 * Returns the number paired with a charset name by walking an if-else chain of
	 * case-insensitive comparisons against table entries. The first entry that matches wins, so if
	 * two entries ever differed only in letter case, the later one could never be selected. A name
	 * that matches none of the fifteen entries gives 127. A null name throws NullPointerException
	 * at the first comparison, because equalsIgnoreCase is called on the argument itself.
	 */
	public static final int getCodePage(String charsetName) {
		int codePage;
		// Each branch pairs one table entry with one number, and getCharsetName holds the same
		// pairs in reverse. Any change to a pair here must be mirrored there, or names stop
		// round-tripping through their numbers.
		if (charsetName.equalsIgnoreCase(strings[1277])) {
			// Zero is a real result for the entry at position 1277, not an error value, and
			// getCharsetName maps 0 back to that same entry.
			codePage = 0;
		} else if (charsetName.equalsIgnoreCase(strings[1267])) {
			// Example of the round trip: a name equal to the entry at position 1267, in any letter
			// case, gives 178 here, and getCharsetName(178) returns that entry.
			codePage = 178;
		} else if (charsetName.equalsIgnoreCase(strings[1271])) {
			codePage = 186;
		} else if (charsetName.equalsIgnoreCase(strings[1276])) {
			codePage = 134;
		} else if (charsetName.equalsIgnoreCase(strings[1269])) {
			codePage = 136;
		} else if (charsetName.equalsIgnoreCase(strings[1266])) {
			codePage = 129;
		} else if (charsetName.equalsIgnoreCase(strings[1278])) {
			codePage = 238;
		} else if (charsetName.equalsIgnoreCase(strings[1275])) {
			codePage = 161;
		} else if (charsetName.equalsIgnoreCase(strings[1279])) {
			codePage = 177;
		} else if (charsetName.equalsIgnoreCase(strings[1274])) {
			// 128 is the value for the entry at position 1274. Its reverse case is also present in
			// getCharsetName, so passing 128 there returns the same entry.
			codePage = 128;
		} else if (charsetName.equalsIgnoreCase(strings[1273])) {
			// The only value here above 255. getCharsetName has a matching 65001 case, so this
			// pair round-trips like the rest.
			codePage = 65001;
		} else if (charsetName.equalsIgnoreCase(strings[1265])) {
			codePage = 204;
		} else if (charsetName.equalsIgnoreCase(strings[1270])) {
			codePage = 222;
		} else if (charsetName.equalsIgnoreCase(strings[1272])) {
			codePage = 162;
		} else if (charsetName.equalsIgnoreCase(strings[1268])) {
			codePage = 163;
		} else {
			// Fallback for any unmatched name, including an empty one. getCharsetName has no case
			// for 127, so passing this result back gives the platform default charset name instead
			// of the caller's original string.
			codePage = 127;
		}

		// A single exit keeps every branch funnelled through the one local, so adding a branch
		// only needs one new assignment.
		return codePage;
	}

	/**
	 * Maps a locale to a language index in two steps. An if-else chain first picks a language
	 * code, then a switch turns that code into the index that is returned. The early branches
	 * compare the whole Locale with equals, so country and variant must match exactly. The later
	 * branches compare only the language string. Unrecognized locales, and recognized codes that
	 * have no switch case, both return 0. A null locale throws NullPointerException on the first
	 * line, when getLanguage is called.
	 */
	public static int getLocaleId(Locale possibleLocale) {
		int languageRef;
		// The language is read once here and reused by every branch that compares language strings
		// rather than whole locales.
		String lang = possibleLocale.getLanguage();

		// Language code of the locale, -1 when it is not recognized
		int languageCode;
		// Locale.equals compares language, country and variant together, so only these three exact
		// locales take this branch. A French locale with another country, such as French for
		// Belgium, is not matched here and falls through to the language-only tests below. If none
		// of those match, it ends at -1 and an index of 0.
		if (possibleLocale.equals(Locale.FRENCH) || possibleLocale.equals(Locale.FRANCE) || possibleLocale.equals(Locale.CANADA_FRENCH)) {
			languageCode = 12;
		} else if (possibleLocale.equals(Locale.US) || possibleLocale.equals(Locale.UK) || possibleLocale.equals(Locale.ENGLISH)
				|| possibleLocale.getVariant().equals(strings[5])) {
			// Reached by four exact English locales, or by any locale whose variant equals the
			// entry at position 5, whatever its language. The variant test runs before any
			// language-only test, so such a locale gets 9 even when its language would match a
			// later branch.
			languageCode = 9;
		} else if (lang.equals(strings[1263])) {
			// From here on most branches compare only the language string. Any country or variant
			// is accepted, so all regional forms of one language share a code.
			languageCode = 10;
		} else if (possibleLocale.equals(Locale.GERMAN) || possibleLocale.equals(Locale.GERMANY)) {
			// Like the French and English branches, this one accepts only the two exact locales
			// named. Other German-language locales are tested against the language-only branches
			// further down.
			languageCode = 7;
		} else if (possibleLocale.equals(Locale.ITALIAN) || possibleLocale.equals(Locale.ITALY)) {
			languageCode = 16;
		} else if (possibleLocale.equals(Locale.JAPANESE) || possibleLocale.equals(Locale.JAPAN)) {
			languageCode = 17;
		} else if (lang.equals(strings[1254])) {
			languageCode = 22;
		} else if (possibleLocale.equals(Locale.TRADITIONAL_CHINESE) || possibleLocale.equals(Locale.SIMPLIFIED_CHINESE)
				|| possibleLocale.equals(Locale.CHINESE) || possibleLocale.equals(Locale.CHINA)) {
			// Four exact Chinese locales share code 4, which the switch maps to index 23. A
			// Chinese locale for any other region is not matched here.
			languageCode = 4;
		} else if (lang.equals(strings[1236])) {
			// Code 1 maps to index 19 in the switch.
			languageCode = 1;
		} else if (lang.equals(strings[1238])) {
			languageCode = 2;
		} else if (possibleLocale.equals(Locale.KOREAN) || possibleLocale.equals(Locale.KOREA)) {
			// Exact-match branch again: only the two Korean locales named reach code 18, which
			// becomes index 24.
			languageCode = 18;
		} else if (lang.equals(strings[1251]) || lang.equals(strings[1256])) {
			// Two different language strings lead to the same code, 26, and therefore to the same
			// index, 25.
			languageCode = 26;
		} else if (lang.equals(strings[1261])) {
			languageCode = 6;
		} else if (lang.equals(strings[1262])) {
			languageCode = 37;
		} else if (lang.equals(strings[1222])) {
			languageCode = 11;
		} else if (lang.equals(strings[1227])) {
			languageCode = 8;
		} else if (lang.equals(strings[1264])) {
			languageCode = 13;
		} else if (lang.equals(strings[1231])) {
			languageCode = 14;
		} else if (lang.equals(strings[1239])) {
			languageCode = 15;
		} else if (lang.equals(strings[1246])) {
			languageCode = 38;
		} else if (lang.equals(strings[1257])) {
			languageCode = 39;
		} else if (lang.equals(strings[1242])) {
			languageCode = 19;
		} else if (lang.equals(strings[1252])) {
			languageCode = 20;
		} else if (lang.equals(strings[1248])) {
			languageCode = 21;
		} else if (lang.equals(strings[1226])) {
			languageCode = 24;
		} else if (lang.equals(strings[1229])) {
			languageCode = 25;
		} else if (lang.equals(strings[1235])) {
			languageCode = 27;
		} else if (lang.equals(strings[1228])) {
			languageCode = 36;
		} else if (lang.equals(strings[1234])) {
			languageCode = 29;
		} else if (lang.equals(strings[1243])) {
			languageCode = 5;
		} else if (lang.equals(strings[1223])) {
			languageCode = 30;
		} else if (lang.equals(strings[1245])) {
			languageCode = 31;
		} else if (lang.equals(strings[1260])) {
			languageCode = 42;
		} else if (lang.equals(strings[1240])) {
			languageCode = 35;
		} else if (lang.equals(strings[1241])) {
			languageCode = 47;
		} else if (lang.equals(strings[1230])) {
			languageCode = 54;
		} else if (lang.equals(strings[1237])) {
			languageCode = 69;
		} else if (lang.equals(strings[1253])) {
			languageCode = 3;
		} else if (lang.equals(strings[1232])) {
			languageCode = 33;
		} else if (lang.equals(strings[1259])) {
			languageCode = 70;
		} else if (lang.equals(strings[1236])) {
			languageCode = 89;
		} else if (lang.equals(strings[1258])) {
			languageCode = 57;
		} else if (lang.equals(strings[1249])) {
			// Code 28 has no case in the switch below, so a locale reaching this branch ends with
			// index 0, the same result as an unrecognized locale.
			languageCode = 28;
		} else if (lang.equals(strings[1329])) {
			// This compares against position 1329, outside the block of positions the other
			// language branches use. Code 34 also has no case in the switch and so yields index 0.
			languageCode = 34;
		} else if (lang.equals(strings[1247])) {
			// Code 43 has no switch case and so yields index 0.
			languageCode = 43;
		} else if (lang.equals(strings[1224])) {
			// Code 55 has no switch case and so yields index 0.
			languageCode = 55;
		} else if (lang.equals(strings[1233])) {
			// Code 67 has no switch case and so yields index 0. With codes 28, 34 and 43, that
			// makes five recognized languages whose result cannot be told apart from an unknown
			// one.
			languageCode = 67;
		} else {
			// -1 marks an unrecognized locale. No switch case matches it, so it reaches the
			// default and the method returns 0.
			languageCode = -1;
		}

		// Language code to language index, 0 when there is none
		switch (languageCode) {
			// Each case maps one language code to one index. Example: Locale.GERMANY gets code 7
			// in the chain above, and case 7 turns it into index 1. Locale.US gets code 9, which
			// becomes index 3. The indexes reached are not ordered by code, so neither side can be
			// derived from the other by arithmetic.
			case 1: languageRef = 19; break;
			case 2: languageRef = 21; break;
			case 3: languageRef = 45; break;
			case 4: languageRef = 23; break;
			case 5: languageRef = 18; break;
			case 6: languageRef = 6; break;
			// Index 1 is the German result, and index 3, two cases down, is the English result.
			case 7: languageRef = 1; break;
			case 8: languageRef = 27; break;
			case 9: languageRef = 3; break;
			case 10: languageRef = 7; break;
			case 11: languageRef = 8; break;
			// Example: Locale.CANADA_FRENCH gets code 12 above and leaves the method as index 5.
			case 12: languageRef = 5; break;
			case 13: languageRef = 28; break;
			case 14: languageRef = 29; break;
			case 15: languageRef = 10; break;
			case 16: languageRef = 11; break;
			case 17: languageRef = 31; break;
			case 18: languageRef = 24; break;
			case 19: languageRef = 12; break;
			case 20: languageRef = 13; break;
			case 21: languageRef = 34; break;
			case 22: languageRef = 14; break;
			// No case 23 exists, and the chain above never produces 23, so nothing is lost here.
			case 24: languageRef = 35; break;
			case 25: languageRef = 16; break;
			case 26: languageRef = 25; break;
			case 27: languageRef = 37; break;
			case 29: languageRef = 17; break;
			case 30: languageRef = 39; break;
			case 31: languageRef = 40; break;
			case 33: languageRef = 46; break;
			case 35: languageRef = 44; break;
			case 36: languageRef = 38; break;
			case 37: languageRef = 26; break;
			case 38: languageRef = 32; break;
			case 39: languageRef = 33; break;
			case 42: languageRef = 41; break;
			case 47: languageRef = 47; break;
			case 54: languageRef = 42; break;
			case 57: languageRef = 50; break;
			case 69: languageRef = 43; break;
			case 70: languageRef = 48; break;
			case 89: languageRef = 49; break;
			// Catches -1 and every code that has no case of its own, which gives one single
			// result, 0, for "no index".
			default: languageRef = 0; break;
		}
		// The result is 0 or one of the indexes listed above, never negative.
		return languageRef;
	}




	/**
	 * Returns the charset name paired with a number by switching over the same pairs getCodePage
	 * uses, plus two extra paths. 255 asks the project for its charset, and any number without a
	 * case gives the platform default charset name. Names read from the table keep the table's
	 * letter case, so getCharsetName(getCodePage("X")) can differ from "X" in case only. The
	 * result is never read from a caller-supplied string.
	 */
	public static final String getCharsetName(int codePage) {
		String charsetName;
		switch(codePage) {
			// 255 has no counterpart in getCodePage, so it can never be produced by a name lookup
			// here. It depends on WDProjet.getInstance() returning an instance at the time of the
			// call, and the project's value is returned as is, without being checked against the
			// table.
			case 255: charsetName = WDProjet.getInstance().getCharset(); break;
			// From here to case 163 each case is the reverse of one branch in getCodePage.
			// Example: 178 returns the entry at position 1267, the same entry getCodePage maps to
			// 178.
			case 178: charsetName = strings[1267]; break;
			case 186: charsetName = strings[1271]; break;
			case 134: charsetName = strings[1276]; break;
			case 136: charsetName = strings[1269]; break;
			case 129: charsetName = strings[1266]; break;
			case 238: charsetName = strings[1278]; break;
			case 161: charsetName = strings[1275]; break;
			case 177: charsetName = strings[1279]; break;
			case 128: charsetName = strings[1274]; break;
			case 65001: charsetName = strings[1273]; break;
			case 204: charsetName = strings[1265]; break;
			case 222: charsetName = strings[1270]; break;
			case 162: charsetName = strings[1272]; break;
			case 163: charsetName = strings[1268]; break;
			// Zero returns the entry at position 1277, matching the first branch of getCodePage,
			// so 0 is a real value and not an error signal.
			case 0: charsetName = strings[1277]; break;
			// Covers 127, the fallback of getCodePage, and every other unlisted number, negatives
			// included. The result depends on the running JVM's default charset rather than on the
			// table.
			default: charsetName = Charset.defaultCharset().name(); break;
		}
		return charsetName;
	}

	// Méthode d'équivalence d'index
	public static int remapIndex(int index) {
		// 5 is returned for every index without a case below. That includes 0, 1, 62, 63, 64,
		// every value above 65 and all negatives.
		int remapped = 5; //par défaut
		
		// The cases fall into blocks. 2 to 5 are shuffled onto 1 to 4, 6 to 9 are shuffled among 6
		// to 9, 10 to 18 keep their value, 19 to 30 move up to 201 to 212, 31 to 61 move down by
		// 12 to 19 to 49, and 65 gives 50. The result 5 only appears for unmapped input, because
		// index 5 itself maps to 4.
		switch(index) {
			// Example: index 2 gives 3 and index 3 gives 1, so the first four mapped inputs do not
			// keep their order.
			case 2: remapped = 3; break;
			case 3: remapped = 1; break;
			case 4: remapped = 2; break;
			case 5: remapped = 4; break;
			// In the block 6 to 9, index 6 goes to 9 and indexes 7, 8 and 9 each drop by one, to
			// 6, 7 and 8.
			case 6: remapped = 9; break;
			case 7: remapped = 6; break;
			case 8: remapped = 7; break;
			case 9: remapped = 8; break;
			// Indexes 10 through 18 are returned unchanged.
			case 10: remapped = 10; break;
			case 11: remapped = 11; break;
			case 12: remapped = 12; break;
			case 13: remapped = 13; break;
			case 14: remapped = 14; break;
			case 15: remapped = 15; break;
			case 16: remapped = 16; break;
			case 17: remapped = 17; break;
			case 18: remapped = 18; break;
			// Indexes 19 through 30 become index plus 182. Example: 19 gives 201 and 30 gives 212.
			// These are the only results above 50.
			case 19: remapped = 201; break;
			case 20: remapped = 202; break;
			case 21: remapped = 203; break;
			case 22: remapped = 204; break;
			case 23: remapped = 205; break;
			case 24: remapped = 206; break;
			case 25: remapped = 207; break;
			case 26: remapped = 208; break;
			case 27: remapped = 209; break;
			case 28: remapped = 210; break;
			case 29: remapped = 211; break;
			case 30: remapped = 212; break;
			// Indexes 31 through 61 become index minus 12. Example: 31 gives 19 and 45 gives 33.
			// The results 19 to 49 therefore come only from this block, not from the inputs 19 to
			// 30.
			case 31: remapped = 19; break;
			case 32: remapped = 20; break;
			case 33: remapped = 21; break;
			case 34: remapped = 22; break;
			case 35: remapped = 23; break;
			case 36: remapped = 24; break;
			case 37: remapped = 25; break;
			case 38: remapped = 26; break;
			case 39: remapped = 27; break;
			case 40: remapped = 28; break;
			case 41: remapped = 29; break;
			case 42: remapped = 30; break;
			case 43: remapped = 31; break;
			case 44: remapped = 32; break;
			case 45: remapped = 33; break;
			case 46: remapped = 34; break;
			case 47: remapped = 35; break;
			case 48: remapped = 36; break;
			case 49: remapped = 37; break;
			case 50: remapped = 38; break;
			case 51: remapped = 39; break;
			case 52: remapped = 40; break;
			case 53: remapped = 41; break;
			case 54: remapped = 42; break;
			case 55: remapped = 43; break;
			case 56: remapped = 44; break;
			case 57: remapped = 45; break;
			case 58: remapped = 46; break;
			case 59: remapped = 47; break;
			case 60: remapped = 48; break;
			case 61: remapped = 49; break;
			// 65 gives 50, one past the last value of the block above. The skipped inputs 62, 63
			// and 64 have no case and fall to the default of 5.
			case 65: remapped = 50; break;
		}
		// The result is always one of 1 to 50 or 201 to 212.
		return remapped;
	}

	/**
	 * Builds a string by XOR-ing each character with one of five constants picked by its position
	 * modulo 5, then interns it. The array passed in is overwritten in place, so a caller must not
	 * reuse it expecting the old contents. Because XOR undoes itself, running the loop twice on
	 * the same array would give back the original characters.
	 */
	private static String decode(char[] string) {
		// i is declared outside the loop, and the length is read once here because the loop never
		// changes the array's size.
		int i, l = string.length;
		for(i = 0; i < l; i++) {
			char c = string[i];
			// The position picks the constant: positions 0, 5 and 10 use the first one, positions
			// 1, 6 and 11 the second, and so on. The same character therefore gives different
			// results at different positions.
			int j = i % 5;
			switch(j) {
				// Each case works on a copy held in c. The array is only updated by the assignment
				// after the switch.
				case 0: c ^= 0x72; break;
				case 1: c ^= 0x77; break;
				case 2: c ^= 0x27; break;
				case 3: c ^= 0x30; break;
				// Positions whose remainder is 4 use this default constant, since the remainders 0
				// to 3 each have their own case.
				default: c ^= 0x3D;
			}
			// Writes the result back into the caller's array. That array is the one toCharArray
			// created, and it is not reused after this call.
			string[i] = c;
		}
		// intern makes equal results share one String instance across the JVM. The comparisons
		// elsewhere use equals and equalsIgnoreCase, so they do not depend on that sharing.
		return new String(string).intern();
	}

	/**
	 * Turns a literal into a new char array for decode. Single-character strings get one extra XOR
	 * step, and all others pass through unchanged.
	 */
	private static char[] toCharArray(String string) {
		// String.toCharArray returns a fresh array, so the in-place edits here and in decode never
		// touch the literal.
		final char[] chars = string.toCharArray();
		final int l = chars.length;
		// Only a length of exactly one takes this step. Empty and longer arrays are returned as
		// they came.
		if(l == 1) {
			// The lone character is XOR-ed with the code of '='. decode later XOR-s it again with
			// its position-0 constant, so one-character entries go through two XOR steps while
			// longer entries go through one per character.
			chars[0] = (char)('=' ^ (int)chars[0]);
		}
		// The caller receives the array, and decode then overwrites it in place.
		return chars;
	}

}
