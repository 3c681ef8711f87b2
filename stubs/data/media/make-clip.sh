#!/bin/sh
# Makes clip.mp4, the one small film the replacement serves at every play URL: one second of a
# 32x18 test picture at 5 frames a second, no sound.
cd "$(dirname "$0")" && ffmpeg -y -loglevel error -f lavfi -i testsrc=size=32x18:rate=5:duration=1 \
    -c:v libx264 -preset veryslow -crf 40 -pix_fmt yuv420p -movflags +faststart clip.mp4
